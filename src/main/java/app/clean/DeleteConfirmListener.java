/*
 * Handles the confirm button of the similar-picture delete dialog. It removes every selected
 * picture from the media store, from disk and from its date group. It then drops any group left
 * empty, refreshes the adapter and closes the dialog. It reads the fragment's groups, adapter and
 * dialog fields directly, so the fragment must have set them before a click arrives.
 */
package app.clean;

import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.model.picture.SimilarPictureBean;

import java.io.File;
import java.util.Iterator;

public class DeleteConfirmListener implements View.OnClickListener {
    public final SimilarPictureFragment fragment;

    public DeleteConfirmListener(SimilarPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Iterator<SimilarPictureBean> iterator1 = fragment.groups.iterator();
        while (iterator1.hasNext()) {
            SimilarPictureBean group = iterator1.next();
            Iterator<SimilarPictureBean.SimilarImageUrlBean> iterator2 = group.imageUrlBeans.iterator();
            while (iterator2.hasNext()) {
                SimilarPictureBean.SimilarImageUrlBean pictureBean = iterator2.next();
                if (pictureBean.selected) {
                    Log.e("iiii", "onClick: " + pictureBean.imageUrl);
                    File file = new File(pictureBean.imageUrl);
                    // The media store row is matched on its DATA column, using the same path
                    // string kept in imageUrl.
                    fragment.requireActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{pictureBean.imageUrl});
                    file.delete();
                    // Removing through the iterator keeps the loop valid, where removing from the
                    // list itself mid-loop could throw ConcurrentModificationException.
                    iterator2.remove();
                }
            }
        }

        // 如果图片列表为 0 , 则移除时间头
        Iterator<SimilarPictureBean> iterator3 = fragment.groups.iterator();
        while (iterator3.hasNext()) {
            SimilarPictureBean group = iterator3.next();
            if (group.imageUrlBeans.size() == 0) {
                iterator3.remove();
            }
        }

        // A group that still holds one or more pictures stays, even if only one remains.
        fragment.adapter.notifyDataSetChanged();
        fragment.dialog.dismiss();
    }
}
