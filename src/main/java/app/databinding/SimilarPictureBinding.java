package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hong.yu.shadowrocket.R;

public class SimilarPictureBinding extends SimilarPictureBaseBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_similar_picture, 1);
        viewIds.put(R.id.tv_similar_picture_delete, 2);
    }

    public final LinearLayout rootLayout;

    // Invalidate flag.
    public long dirtyFlags = -1;

    public SimilarPictureBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is one past the highest index in viewIds (2); views[0] is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIds));
    }

    // Maps the layout's views once and hands them to the base constructor.
    private SimilarPictureBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // These casts throw ClassCastException if the layout's view types change.
        super(bindingComponent, root, 0,
                (RecyclerView) views[1],
                (TextView) views[2]);
        rootLayout = (LinearLayout) views[0];
        // The plain tag is cleared; the binding is stored under a separate keyed tag, so this null
        // does not erase it.
        rootLayout.setTag(null);
        root.setTag(app.base.R.dataBinding, this);
        synchronized (this) {
            // 0x2 is nonzero, so hasPendingBindings() reports a pending rebind until
            // executeBindings() resets it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Nothing to bind in this layout; only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
