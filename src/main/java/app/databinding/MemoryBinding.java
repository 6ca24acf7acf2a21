package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hong.yu.shadowrocket.R;

public class MemoryBinding extends MemoryBaseBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_memory_back, 1);
        viewIds.put(R.id.tv_memory_total, 2);
        viewIds.put(R.id.tv_memory_available, 3);
        viewIds.put(R.id.tv_memory_used, 4);
    }

    public final LinearLayout rootLayout;

    // Invalidate flag.
    public long dirtyFlags = -1;

    public MemoryBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is one past the highest index in viewIds (4); views[0] is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIds));
    }

    // Maps the layout's views once and hands them to the base constructor.
    private MemoryBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // availableText gets views[3], totalText gets views[2] and usedText gets views[4].
        super(bindingComponent, root, 0,
                (ImageView) views[1],
                (TextView) views[3],
                (TextView) views[2],
                (TextView) views[4]);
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
