/*
 * On the agree button, dismisses the dialog and then passes the host to PolicyCallback.onAgree,
 * which stores isFirst as false.
 */
package app.lib.dialog.span;

import android.content.DialogInterface;

import app.tools.core.PolicyHost;

/**
 * 同意
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final PolicyCallback callback;
    public final PolicyHost host;

    public PositiveClickListener(PolicyCallback callback, PolicyHost host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The PolicyHost is accepted here because it is a HostContext.
        callback.onAgree(host);
    }
}
