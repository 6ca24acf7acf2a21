/*
 * On the disagree button, dismisses the dialog and then passes the host to
 * PolicyCallback.onDisagree, which finishes the host activity.
 */
package app.lib.dialog.span;

import android.content.DialogInterface;

import app.tools.core.PolicyHost;

/**
 * 不同意
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    public final PolicyCallback callback;
    public final PolicyHost host;

    public NegativeClickListener(PolicyCallback callback, PolicyHost host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing first closes the dialog before its activity is finished.
        dialogInterface.dismiss();
        callback.onDisagree(host);
    }
}
