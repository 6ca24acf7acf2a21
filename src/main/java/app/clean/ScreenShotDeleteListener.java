/*
 * Removes the selected screenshots when the user confirms. For every group in the fragment's
 * groups list, each selected entry has its media store row (matched on the DATA path) and its file
 * deleted. The entry then leaves the group through the iterator, which lets the list shrink during
 * the walk. Groups emptied this way are dropped, the adapter redraws from the changed list, and
 * the dialog is dismissed.
 */
package app.clean;

import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.model.picture.ScreenShotBean;

import java.io.File;
import java.util.Iterator;

public class ScreenShotDeleteListener implements View.OnClickListener {
    public final ScreenPictureFragment owner;

    @Override
    public void onClick(View v) {
            for (ScreenShotBean group : owner.groups) {
                for (Iterator<ScreenShotBean.ScreenShotImageUrlBean> iterator = group.imageUrlBeans.iterator(); iterator.hasNext(); ) {
                    ScreenShotBean.ScreenShotImageUrlBean urlBean = iterator.next();
                    if (urlBean.selected) {
                        Log.e("iiii", "onClick: " + urlBean.imageUrl);
                        File file = new File(urlBean.imageUrl);
                        // The path is passed as a selection argument, so the row is matched on the
                        // exact DATA string stored for that entry.
                        owner.requireActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{urlBean.imageUrl});
                        file.delete();
                        iterator.remove();
                    }
                }
            }

            // drop date groups that no longer hold any image
            for (Iterator<ScreenShotBean> iterator = owner.groups.iterator(); iterator.hasNext(); ) {
                ScreenShotBean imgtimeList = iterator.next();
                if (imgtimeList.imageUrlBeans.size() == 0) {
                    iterator.remove();
                }
            }
            owner.adapter.notifyDataSetChanged();

            owner.dialog.dismiss();
    }

    public ScreenShotDeleteListener(ScreenPictureFragment fragment) {
        owner = fragment;
    }
}
