/*
 * Lists the device's large JPEG and PNG images grouped by day and lets the user delete the
 * selected ones. initData queries the media store and keeps images over the size limit. It sorts
 * them by their day string, folds them into one BlurPhotoBean per day holding that day's paths,
 * and hands the result to BigPictureAdapter. Tapping the delete text opens a reused DeleteDialog
 * with CancelClickListener and ConfirmDeleteListener on its buttons. Those listeners reach back
 * into this fragment's public photoGroups, adapter and deleteDialog fields.
 */
package app.clean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BindingFragment;
import app.phone.tools.adapter.BigPictureAdapter;
import app.databinding.AbstractBigPictureBinding;
import app.dialog.DeleteDialog;
import app.model.picture.BlurPhotoBean;
import app.model.picture.InitBlurPhotoBean;

import hong.yu.shadowrocket.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BigPictureFragment extends BindingFragment<AbstractBigPictureBinding> implements View.OnClickListener {
    /**
     * Shared with ConfirmDeleteListener, which calls notifyDataSetChanged on it after removing
     * deleted entries from photoGroups.
     */
    public BigPictureAdapter adapter;
    /**
     * Holds one entry per day, newest day first. The adapter is built over this same list, so the
     * delete listener's removals appear after a data-set change notice.
     */
    public List<BlurPhotoBean> photoGroups = new ArrayList<>();
    /**
     * Created on the first delete tap and reused afterwards; onDestroyView checks it for null
     * before dismissing.
     */
    public DeleteDialog deleteDialog = null;

    @Override
    public void initData() {
        Context context = requireActivity();
        List<InitBlurPhotoBean> allLocalPhotos = new ArrayList<>();
        String[] STORE_IMAGES = {
                MediaStore.Images.Media.DATA,             //图像数据，可直接提供用于加载的路径
                MediaStore.Images.Media.DISPLAY_NAME,     //img名字
                MediaStore.Images.Media.SIZE,             //img大小
        };
        String[] selectionArgs = new String[]{"image/jpeg", "image/png", "image/jpg"};
        // The selection ORs three MIME-type placeholders, filled from selectionArgs in order, and
        // rows come back most recently modified first.
        Cursor query = context.getContentResolver().query(
                //Uri
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                //要查询的列。若为null，则返回全部
                STORE_IMAGES,
                //查询条件
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                //查询条件的参数。
                selectionArgs,
                //排序
                MediaStore.Images.Media.DATE_MODIFIED + " desc ");

        // A null cursor leaves the list empty, and the adapter is still set, with no groups.
        if (query != null) {
            while (query.moveToNext()) {
                InitBlurPhotoBean blurPhotoBean = new InitBlurPhotoBean();
                long size = query.getLong(query.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                // The path column is read as raw bytes and rebuilt into a String with the platform
                // default charset.
                byte[] blob = query.getBlob(query.getColumnIndex(MediaStore.Images.Media.DATA));
                // the last byte of the stored path is cut off
                String result = new String(blob, 0, blob.length - 1);
                File file = new File(result);
                // only images larger than 2 MB are listed
                if (size > 1024 * 1024 * 2) {
                    long time = file.lastModified();
                    Date date = new Date(time);
                    // Day-only strings in year-month-day order compare the same way as the dates
                    // they stand for, which the sort and the grouping below rely on.
                    SimpleDateFormat format  = new SimpleDateFormat("yyyy-MM-dd");
                    blurPhotoBean.imageTime = format.format(date);
                    blurPhotoBean.imageUrl = file.getAbsolutePath();
                    blurPhotoBean.selected = false;
                    allLocalPhotos.add(blurPhotoBean);
                }
            }
            query.close();
        }
        // By day, newest first, so each day's pictures stand together even where a file's own time
        // disagrees with the media store's order.
        Collections.sort(allLocalPhotos, (first, second) -> second.imageTime.compareTo(first.imageTime));
        Log.e("VideoPhotoActivity", "allLocalVideos:" + allLocalPhotos);
// 获取时间
        String temp = "";
        // Because the list is sorted, equal days sit next to each other. A new group starts at the
        // first item and wherever the day differs from the previous item, so days A, A, B yield
        // groups A and B.
        for (int i = 0; i < allLocalPhotos.size(); i++) {
            if (temp.equals("")) {
                BlurPhotoBean photoGroup = new BlurPhotoBean();
                photoGroup.imageTime = allLocalPhotos.get(i).imageTime;
                photoGroups.add(photoGroup);
            } else if (!temp.equals(allLocalPhotos.get(i).imageTime)) {
                BlurPhotoBean photoGroup = new BlurPhotoBean();
                photoGroup.imageTime = allLocalPhotos.get(i).imageTime;
                photoGroups.add(photoGroup);
            }
            temp = allLocalPhotos.get(i).imageTime;
        }
        // 获取对应日期的列表
        for (int j = 0; j < photoGroups.size(); j++) {
            List<BlurPhotoBean.BlurImageUrlBean> urlList = new ArrayList<>();
            for (int k = 0; k < allLocalPhotos.size(); k++) {
                if (photoGroups.get(j).imageTime.equals(allLocalPhotos.get(k).imageTime)) {
                    BlurPhotoBean.BlurImageUrlBean imageUrlBean = new BlurPhotoBean.BlurImageUrlBean();
                    imageUrlBean.imageUrl = allLocalPhotos.get(k).imageUrl;
                    imageUrlBean.selected = allLocalPhotos.get(k).selected;
                    urlList.add(imageUrlBean);
                }
            }
            photoGroups.get(j).imageUrlBeans = urlList;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter = new BigPictureAdapter(requireActivity(), photoGroups);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // 点击删除
        if (view.getId() == R.id.tv_big_picture_delete) {
            // A fresh dialog view is inflated on every tap and installed with setContentView
            // below, so the reused dialog gets buttons and a count for the current selection.
            View deleteView = View.inflate(requireActivity(), R.layout.dialog_delete, null);
            // 提示弹窗
            if (deleteDialog == null) {
                deleteDialog = new DeleteDialog(requireActivity(), deleteView, R.style.dialog);
            }
            TextView deleteContent = deleteView.findViewById(R.id.tv_delete_content);
            TextView deleteCancel = deleteView.findViewById(R.id.tv_delete_cancel);
            TextView deleteConfirm = deleteView.findViewById(R.id.tv_delete_confirm);
            // 显示删除照片数量
            int deleteNumber = 0;
            for (BlurPhotoBean photoGroup : photoGroups) {
                for (BlurPhotoBean.BlurImageUrlBean imageUrlBean : photoGroup.imageUrlBeans) {
                    if (imageUrlBean.selected) {
                        deleteNumber++;
                        deleteContent.setText("确定删除" + deleteNumber  + "张照片？");
                    }
                }
            }

            // 取消
            deleteCancel.setOnClickListener(new CancelClickListener(this));
            // 确认
            deleteConfirm.setOnClickListener(new ConfirmDeleteListener(this));
            deleteDialog.setContentView(deleteView);
            deleteDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = deleteDialog.getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Sizes the dialog to three quarters of the screen width, for example 810 px on a 1080
            // px wide display.
            p.width = (int) (dm.widthPixels * 0.75);
            dialogWindow.setAttributes(p);
            deleteDialog.show();
        }
    }

    @Override
    public void initView() {
        binding.deleteText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_picture;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from staying on screen after the fragment's view is
        // gone.
        if (deleteDialog != null){
            deleteDialog.dismiss();
        }
    }
}
