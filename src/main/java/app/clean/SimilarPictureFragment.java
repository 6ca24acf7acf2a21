/*
 * Finds groups of images that share a last-modified day and lets the user delete chosen ones.
 * initData queries the media store for JPEG and PNG files under 5 MiB. It labels each file with
 * its day, sorts the files newest day first and buckets them into groups. It then drops every
 * group holding a single image and hands the rest to the adapter. The delete text opens a dialog
 * whose buttons get DeleteCancelListener and DeleteConfirmListener, both built on this fragment.
 * Those listeners work on the public groups, adapter and dialog fields set here.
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

import app.adapter.SimilarPictureAdapter;
import app.databinding.SimilarPictureBaseBinding;
import app.dialog.DeleteDialog;
import app.model.picture.InitSimilarPictureBean;
import app.model.picture.SimilarPictureBean;
import app.ui.base.BindingFragment;

import hong.yu.shadowrocket.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimilarPictureFragment extends BindingFragment<SimilarPictureBaseBinding> implements View.OnClickListener{

    /**
     * Day groups with two or more pictures each when initData finishes; the confirm listener edits
     * this list in place after a delete.
     */
    public List<SimilarPictureBean> groups = new ArrayList<>();
    public SimilarPictureAdapter adapter;
    /**
     * Made on the first delete click and reused; each later click gives it a new content view.
     */
    public DeleteDialog dialog = null;

    /**
     * Runs one query and builds the groups from it. groups is appended to, not cleared first.
     */
    @Override
    public void initData() {

        Context context =requireActivity();
        List<InitSimilarPictureBean> mList = new ArrayList();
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
        // With a null cursor mList stays empty and the list view shows no groups.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                InitSimilarPictureBean photo = new InitSimilarPictureBean();
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Drops the final byte of the DATA blob to form the path; a zero-length blob would
                // make the length negative and throw.
                String path = new String(data, 0, data.length - 1);
                File file = new File(path);
                // The size limit is 5,242,880 bytes, exclusive; anything of that size or larger is
                // left out.
                if (size < 1024 * 1024 * 5) {
                    // The label uses the file's own modified time from disk; a file missing from
                    // disk reports 0, which formats to the epoch's day.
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

        // A new group opens whenever a picture's day differs from the previous one, which works
        // only because mList is already sorted. Days 06-10, 06-10, 06-09, 06-09 make groups 06-10
        // and 06-09.
        String date = "";
        for (int n = 0; n < mList.size(); n++) {
            if (date.equals("")) {
                SimilarPictureBean group = new SimilarPictureBean();
                group.imageTime = mList.get(n).imageTime;
                groups.add(group);
            } else {
                if (!date.equals(mList.get(n).imageTime)) {
                    SimilarPictureBean group = new SimilarPictureBean();
                    group.imageTime = mList.get(n).imageTime;
                    groups.add(group);
                }
            }
            date = mList.get(n).imageTime;
        }
        // Fills each group by scanning all of mList for the same day, copying the path and
        // selected flag into a new bean.
        for (int i = 0; i < groups.size(); i++) {
            List<SimilarPictureBean.SimilarImageUrlBean> pictureBeans = new ArrayList<>();
            for (int j = 0; j < mList.size(); j++) {
                if (groups.get(i).imageTime.equals(mList.get(j).imageTime)) {
                    SimilarPictureBean.SimilarImageUrlBean pictureBean = new SimilarPictureBean.SimilarImageUrlBean();
                    pictureBean.imageUrl = mList.get(j).imageUrl;
                    pictureBean.selected = mList.get(j).selected;
                    pictureBeans.add(pictureBean);
                }
            }
            groups.get(i).imageUrlBeans = pictureBeans;
        }

        // 只有一张图片的日期不算相似图片，移除
        for (int a = 0; a < groups.size(); a++) {
            if (groups.get(a).imageUrlBeans.size() == 1) {
                groups.remove(a);
                a = a - 1;
            }
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the already filtered groups, so single-image days never appear.
        adapter = new SimilarPictureAdapter(requireActivity(), groups);
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void initView() {
        // Delete clicks reach onClick, which responds only to the id tv_similar_picture_delete.
        binding.deleteText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_similar_picture;
    }

    /**
     * Shows the delete dialog: fresh content, a count of selected pictures, the confirm and cancel
     * listeners, and a width of 75% of the screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_similar_picture_delete) {
            // The layout is inflated again on each click, so the count text and the listeners
            // attached below belong to the content set on the dialog.
            View view1 = View.inflate(requireActivity(), R.layout.dialog_delete, null);
            if (dialog == null) {
                dialog = new DeleteDialog(requireActivity(), view1, R.style.dialog);
            }
            TextView deleteContent = view1.findViewById(R.id.tv_delete_content);
            TextView deleteCancel = view1.findViewById(R.id.tv_delete_cancel);
            TextView deleteConfirm = view1.findViewById(R.id.tv_delete_confirm);
            // The message is rewritten for each selected picture and ends with the total, for
            // example 确定删除2张照片？ for two. With none selected, the layout's default text stays.
            int a = 0;
            for (SimilarPictureBean group : groups){
                for (SimilarPictureBean.SimilarImageUrlBean pictureBean : group.imageUrlBeans){
                    if (pictureBean.selected){
                        a++;
                        deleteContent.setText("确定删除" + a + "张照片？");
                    }
                }
            }
            deleteCancel.setOnClickListener(new DeleteCancelListener(this));
            deleteConfirm.setOnClickListener(new DeleteConfirmListener(this));

            dialog.setContentView(view1);
            dialog.setCanceledOnTouchOutside(true);
            Window mWindow = dialog.getWindow();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = mWindow.getAttributes();
            // For example, widthPixels 1440 gives 1080; the int cast drops any fraction.
            p.width = (int) (d.widthPixels * 0.75);//设置dialog宽度为屏幕的0.75
            mWindow.setAttributes(p);
            dialog.show();

        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here closes a dialog that is still open when the view is torn down.
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
