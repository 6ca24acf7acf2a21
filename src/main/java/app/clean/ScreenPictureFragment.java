/*
 * Lists device images as a vertical list of day groups and deletes the ones the user selects.
 * initData queries the media store and keeps JPEG and PNG files under 5 MiB. It labels each file
 * by its last-modified day, sorts and buckets the files into groups, and gives the groups to the
 * adapter. A click on the delete text opens a dialog showing the selected count. The dialog's
 * cancel and confirm buttons get listeners built on this fragment, which read its public groups,
 * adapter and dialog fields.
 */
package app.clean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ScreenShotAdapter;
import app.databinding.AbstractScreenShotBinding;
import app.dialog.DeleteDialog;
import app.model.picture.PhotoSelectBean;
import app.model.picture.ScreenShotBean;
import app.ui.base.BindingFragment;

import hong.yu.shadowrocket.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenPictureFragment extends BindingFragment<AbstractScreenShotBinding> implements View.OnClickListener{

    /**
     * Day groups in newest-first order, each holding that day's pictures; filled by initData and
     * shared with the adapter and the dialog listeners.
     */
    public List<ScreenShotBean> groups = new ArrayList<>();
    public ScreenShotAdapter adapter;
    /**
     * Created on the first delete click and then reused; later clicks only replace its content
     * view.
     */
    public DeleteDialog dialog = null;

    /**
     * Groups are appended to the existing list, not rebuilt from empty, so each call adds to
     * whatever groups already holds.
     */
    @Override
    public void initData() {

        Context context =requireActivity();
        List<PhotoSelectBean> mList = new ArrayList();
        // 同步查询数据库中有哪些手机上有图片相关的文件。
        // 准备一个列名称
        String[] projection = new String[]{ //要显示的字段
                MediaStore.Images.Media.DATA,  //文件的路径
                MediaStore.Images.Media.DISPLAY_NAME, //文件名
                MediaStore.Images.Media.SIZE //文件大小
        };

        // 准备一个mimeTypes, 只查不同格式的图片
        String[] mimeTypes = {
                "image/jpeg",
                "image/png",
                "image/jpg"
        };

        // 发起同步查询。
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                mimeTypes,
                MediaStore.Images.Media.DATE_MODIFIED+ " desc ");
        // A null cursor leaves mList empty, so no groups are made and the list shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhotoSelectBean photo = new PhotoSelectBean();
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // The path is every byte of the DATA blob except the last one; an empty blob would
                // give length -1 and throw.
                String path = new String(data, 0, data.length - 1);
                File file = new File(path);
                // Only files smaller than 5 * 1024 * 1024 = 5,242,880 bytes are kept, so a file of
                // exactly 5,242,880 bytes is skipped.
                if (size < 1024 * 1024 * 5) {
                    // The day label comes from the file on disk, not from the media store row; a
                    // file that no longer exists reports 0 and so gets the epoch's day.
                    long fileTime = file.lastModified();
                    //记录当前文件的最后修改时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date = sdf.format(fileTime);
                    photo.imageTime = date;
                    photo.imageUrl = file.getAbsolutePath();
                    photo.selected = false;
                    mList.add(photo);
                }
            }
            cursor.close();
        }
        // By day, newest first, so each day's pictures stand together even where a file's own time
        // disagrees with the media store's order.
        Collections.sort(mList, (first, second) -> second.imageTime.compareTo(first.imageTime));

        // Because mList is sorted, equal days sit next to each other, so a new group starts only
        // when the day changes. For example, days 05-02, 05-02, 05-01 give two groups, 05-02 then
        // 05-01.
        String date = "";
        // 插入日期
        for (int num = 0; num < mList.size(); num++) {
            if (date.equals("")) {
                ScreenShotBean group = new ScreenShotBean();
                group.imageTime = mList.get(num).imageTime;
                groups.add(group);
            } else {
                if (!date.equals(mList.get(num).imageTime)) {
                    ScreenShotBean group = new ScreenShotBean();
                    group.imageTime = mList.get(num).imageTime;
                    groups.add(group);
                }
            }
            date = mList.get(num).imageTime;
        }
        // Each group scans the whole of mList and copies the path and selected flag of every
        // picture with the same day. With g groups and n pictures this costs g × n comparisons.
        for (int i = 0; i < groups.size(); i++) {
            List<ScreenShotBean.ScreenShotImageUrlBean> pictureBeans = new ArrayList<>();
            for (int j = 0; j < mList.size(); j++) {
                if (groups.get(i).imageTime.equals(mList.get(j).imageTime)) {
                    ScreenShotBean.ScreenShotImageUrlBean pictureBean = new ScreenShotBean.ScreenShotImageUrlBean();
                    pictureBean.imageUrl = mList.get(j).imageUrl;
                    pictureBean.selected = mList.get(j).selected;
                    pictureBeans.add(pictureBean);
                }
            }
            groups.get(i).imageUrlBeans = pictureBeans;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given the groups list, which the delete listener later edits before it
        // calls notifyDataSetChanged.
        adapter = new ScreenShotAdapter(requireActivity(), groups);
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void initView() {
        // The click comes back to onClick, which acts only when the view's id is
        // tv_screen_picture_delete.
        binding.deleteText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screen_capture;
    }

    /**
     * Builds the dialog content afresh, counts the selected pictures across all groups, wires the
     * cancel and confirm buttons, sizes the window and shows it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_screen_picture_delete) {
            // A new layout is inflated on every click so that the count text and the button
            // listeners belong to the view actually shown.
            View view1 = View.inflate(requireActivity(), R.layout.dialog_delete, null);
            if (dialog == null) {
                dialog = new DeleteDialog(requireActivity(), view1, R.style.dialog);
            }
            TextView deleteContent = view1.findViewById(R.id.tv_delete_content);
            TextView deleteCancel = view1.findViewById(R.id.tv_delete_cancel);
            TextView deleteConfirm = view1.findViewById(R.id.tv_delete_confirm);
            // With three selected pictures the text ends as 确定删除3张照片？. With none selected, setText
            // is never called and the layout's own text stays.
            int a = 0;
            for (ScreenShotBean group : groups) {
                for (ScreenShotBean.ScreenShotImageUrlBean screenShotImageUrlBean : group.imageUrlBeans) {
                    if (screenShotImageUrlBean.selected) {
                        a++;
                        deleteContent.setText("确定删除" + a + "张照片？");
                    }
                }
            }

            deleteCancel.setOnClickListener(new ScreenShotCancelListener(this));
            deleteConfirm.setOnClickListener(new ScreenShotDeleteListener(this));

            dialog.setContentView(view1);
            dialog.setCanceledOnTouchOutside(true);
            Window mWindow = dialog.getWindow();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = mWindow.getAttributes();
            // For example, a 1080-pixel-wide screen gives a dialog 810 pixels wide; the cast drops
            // any fraction.
            p.width = (int) (d.widthPixels * 0.75);//设置dialog宽度为屏幕的0.75
            mWindow.setAttributes(p);
            dialog.show();

        }
    }

    @Override
    public void onDestroyView() {
        // Any open dialog is dismissed when the fragment's view goes away.
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
