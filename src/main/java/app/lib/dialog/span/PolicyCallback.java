/*
 * Records agreement in shared preferences and ends the host activity when the user refuses.
 */
package app.lib.dialog.span;

import android.app.Activity;
import android.content.Context;

import app.tool.main.HostContext;
import app.ui.span.SpanOwner;

/**
 * 隐私政策弹窗的结果: agreeing is remembered, disagreeing closes the host activity.
 */
public class PolicyCallback implements SpanOwner {

    public void onAgree(HostContext host) {
        // apply writes asynchronously, but the in-memory value changes at once, so an immediate
        // read already sees isFirst as false.
        host.context.getSharedPreferences("sp_config", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
    }

    /**
     * The cast needs host.context to be an Activity, which PolicyHost guarantees through its
     * constructor.
     */
    public void onDisagree(HostContext host) {
        ((Activity) host.context).finish();
    }
}
