/*
 * Abstract binding that exposes a message TextView as a final field; MsgBindingImpl supplies it
 * from the mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MsgBinding extends ViewDataBinding {

    public final TextView msgView;

    public MsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView msgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgView = msgView;
    }
}
