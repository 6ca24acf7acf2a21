/*
 * Dismisses the big-picture fragment's delete dialog when its cancel button is tapped, leaving
 * every selection as it was.
 */
package app.clean;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final BigPictureFragment owner;

    @Override
    public void onClick(View view) {
        owner.deleteDialog.dismiss();
    }

    public CancelClickListener(BigPictureFragment fragment) {
        owner = fragment;
    }
}
