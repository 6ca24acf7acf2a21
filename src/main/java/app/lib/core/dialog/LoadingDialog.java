/*
 * A Dialog with the default theme; no content is set here.
 */
package app.lib.core.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
