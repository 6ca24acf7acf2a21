package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hong.yu.shadowrocket.R;

public class HomeBinding extends HomeTabBaseBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_home_mine, 1);
        viewIds.put(R.id.tab_layout, 2);
        viewIds.put(R.id.view_pager, 3);
    }

    public final LinearLayout rootLayout;

    // Invalidate flag.
    public long dirtyFlags = -1;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is one past the highest index in viewIds (3); views[0] is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, viewIds));
    }

    // Maps the layout's views once and hands them to the base constructor.
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // These casts throw ClassCastException if tab_layout or view_pager changes type in the
        // layout.
        super(bindingComponent, root, 0,
                (ImageView) views[1],
                (TabLayout) views[2],
                (ViewPager) views[3]);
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
