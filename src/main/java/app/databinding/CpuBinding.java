/*
 * Binds a layout with thirteen id-mapped views. The static table gives each view id a slot, the
 * public constructor has ViewDataBinding fill an array from the inflated tree, and the private one
 * casts the slots into CpuBaseBinding's parameters and keeps slot 0 as the root LinearLayout. Each
 * instance then tags its root view with itself and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hong.yu.shadowrocket.R;

public class CpuBinding extends CpuBaseBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_cpu_back, 1);
        viewIds.put(R.id.tv_cpu_number, 2);
        viewIds.put(R.id.tv_cpu_frequency, 3);
        viewIds.put(R.id.tv_cpu_cache, 4);
        viewIds.put(R.id.tv_cpu_l11_cache, 5);
        viewIds.put(R.id.tv_cpu_l1d_cache, 6);
        viewIds.put(R.id.tv_cpu_l2_cache, 7);
        viewIds.put(R.id.tv_cpu_l3_cache, 8);
        viewIds.put(R.id.tv_cpu_type, 9);
        viewIds.put(R.id.tv_cpu_physical_core_number, 10);
        viewIds.put(R.id.tv_cpu_logical_core_number, 11);
        viewIds.put(R.id.tv_cpu_physical_core_number_max, 12);
        viewIds.put(R.id.tv_cpu_maximum_storage_capacity, 13);
    }

    public final LinearLayout rootLayout;

    // Invalidate flag.
    public long dirtyFlags = -1;

    public CpuBinding(DataBindingComponent bindingComponent, View root) {
        // The count 14 sets the array length: slot 0 plus slots 1 to 13 from viewIds. A smaller
        // count would make views[13] throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, viewIds));
    }

    // Maps the layout's views once and hands them to the base constructor.
    private CpuBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow CpuBaseBinding's parameter order, not slot order. For example, views[4]
        // (tv_cpu_cache) goes second and views[2] (tv_cpu_number) tenth, so each slot must stay
        // matched to its parameter.
        super(bindingComponent, root, 0,
                (ImageView) views[1],
                (TextView) views[4],
                (TextView) views[3],
                (TextView) views[5],
                (TextView) views[6],
                (TextView) views[7],
                (TextView) views[8],
                (TextView) views[11],
                (TextView) views[13],
                (TextView) views[2],
                (TextView) views[10],
                (TextView) views[12],
                (TextView) views[9]);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so code holding only the
        // view can get it back with getTag on that key.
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
        // Zero local fields were passed to the base constructor, so no observable is registered
        // and nothing reaches this method to trigger a rebind.
        return false;
    }
}
