/*
 * On each dialog event, closes the fragment's loading dialog if it is showing and clears the
 * field, so a later event finds nothing to close; a null event throws NullPointerException.
 */
package app.ui.base;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.lib.core.event.DialogEvent;

public class DismissDialogObserver implements Observer<DialogEvent> {

    public final BindingVmFragment fragment;

    public DismissDialogObserver(BindingVmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DialogEvent event) {
        if (event == null) {
            throw null;
        }
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
    }
}
