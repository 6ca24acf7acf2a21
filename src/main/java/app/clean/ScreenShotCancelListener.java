/*
 * Dismisses the screenshot fragment's confirmation dialog when its cancel button is pressed,
 * without touching any image or selection.
 */
package app.clean;

import android.view.View;

public class ScreenShotCancelListener implements View.OnClickListener {
    public final ScreenPictureFragment owner;

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }

    public ScreenShotCancelListener(ScreenPictureFragment fragment) {
        owner = fragment;
    }
}
