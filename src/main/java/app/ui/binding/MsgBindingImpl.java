/*
 * Binding for a layout with a LinearLayout root and one message TextView. The constructor maps the
 * views into a two-slot array, tags the root with this binding, marks it dirty and requests a
 * rebind. executeBindings only clears that dirty flag, since no variables or observable fields
 * exist here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.R;

public class MsgBindingImpl extends MsgBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array gets the view with this id; slot 0 holds the root.
        sViewsWithIds.put(R.tv_msg, 1);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public MsgBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sViewsWithIds));
    }

    private MsgBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root under R.dataBinding, so the binding can be found again
        // from the view.
        view.setTag(R.dataBinding, this);

        synchronized (this) {
            // Set to 1 so hasPendingBindings() reports pending changes until executeBindings()
            // clears the flags to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
