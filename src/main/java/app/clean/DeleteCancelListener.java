/*
 * Dismisses the delete dialog held by the given similar-picture fragment when the cancel button is
 * clicked.
 */
package app.clean;

import android.view.View;

public class DeleteCancelListener implements View.OnClickListener {
    public final SimilarPictureFragment fragment;

    public DeleteCancelListener(SimilarPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
