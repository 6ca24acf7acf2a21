/*
 * Narrows HostContext to an Activity, so PolicyCallback can cast the context and finish it.
 */
package app.tools.core;

import android.app.Activity;

import app.tool.main.HostContext;

/**
 * The activity that shows the policy dialog.
 */
public class PolicyHost extends HostContext {

    public PolicyHost(Activity activity) {
        super(activity);
    }
}
