package app.rom;

import android.content.DialogInterface;

public class ActionClickListener implements DialogInterface.OnClickListener {
    public final PermissionFragment host;

    public ActionClickListener(PermissionFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses first, then calls onDenied, so host.callback must already be set when the
        // dialog is clicked.
        dialogInterface.dismiss();
        host.callback.onDenied();
    }
}
