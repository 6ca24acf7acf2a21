/*
 * Deletes every selected image once the delete dialog is confirmed. For each day group it deletes
 * the media store row whose DATA column matches the path, deletes the file, and removes the entry
 * through the iterator so the list can shrink while it is walked. Groups left with no images are
 * then dropped, the shared adapter is told the whole list changed, and the dialog closes.
 */
package app.clean;

import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.model.picture.BlurPhotoBean;

import java.io.File;
import java.util.Iterator;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final BigPictureFragment owner;

    @Override
    public void onClick(View view) {
            for (BlurPhotoBean bean : owner.photoGroups) {
                for (Iterator<BlurPhotoBean.BlurImageUrlBean> iterator = bean.imageUrlBeans.iterator(); iterator.hasNext(); ) {
                    BlurPhotoBean.BlurImageUrlBean urlBean = iterator.next();
                    if (urlBean.selected) {
                        Log.e("iiii", "onClick: " + urlBean.imageUrl);
                        File file = new File(urlBean.imageUrl);
                        // The media store row and the file are both deleted, and the entry leaves
                        // the list whatever either call returns.
                        owner.requireActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{urlBean.imageUrl});
                        file.delete();
                        iterator.remove();
                    }
                }
            }

            // drop date groups that no longer hold any image
            for (Iterator<BlurPhotoBean> iterator = owner.photoGroups.iterator(); iterator.hasNext(); ) {
                BlurPhotoBean imgtimeList = iterator.next();
                if (imgtimeList.imageUrlBeans.size() == 0) {
                    iterator.remove();
                }
            }
            owner.adapter.notifyDataSetChanged();
            owner.deleteDialog.dismiss();
    }

    public ConfirmDeleteListener(BigPictureFragment fragment) {
        owner = fragment;
    }
}
