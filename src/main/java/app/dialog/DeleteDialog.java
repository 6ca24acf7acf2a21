/*
 * A plain Dialog whose layout and theme are both chosen by the caller, so the one class can serve
 * any delete prompt.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 删除确认弹窗, showing the given content view in the given style.
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
