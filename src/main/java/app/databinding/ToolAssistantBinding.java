/*
 * Binds a layout with fourteen id-mapped views under a root ScrollView. ViewDataBinding maps the
 * inflated tree into a fifteen-slot array, and the private constructor casts slots into
 * ToolAssistantBaseBinding's parameters: two custom views first, then twelve text views. The
 * instance then tags its root view and schedules one rebind, whose executeBindings only resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hong.yu.shadowrocket.R;

import stark.app.base.view.CircleScaleView;
import stark.app.base.view.CircularProgressView;

public class ToolAssistantBinding extends ToolAssistantBaseBinding {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_tool_assistant_device, 1);
        viewIds.put(R.id.tv_tool_assistant_cpu, 2);
        viewIds.put(R.id.tv_tool_assistant_memory, 3);
        viewIds.put(R.id.tv_tool_assistant_battery, 4);
        viewIds.put(R.id.tv_tool_assistant_network, 5);
        viewIds.put(R.id.tv_tool_assistant_disk, 6);
        viewIds.put(R.id.tv_tool_assistant_total_memory, 7);
        viewIds.put(R.id.tv_tool_assistant_used_memory, 8);
        viewIds.put(R.id.tv_tool_assistant_available_memory, 9);
        viewIds.put(R.id.csv_tool_assistant, 10);
        viewIds.put(R.id.cpv, 11);
        viewIds.put(R.id.tv_tool_assistant_screen_capture, 12);
        viewIds.put(R.id.tv_tool_assistant_big_picture, 13);
        viewIds.put(R.id.tv_tool_assistant_similar_photos, 14);
    }

    public final ScrollView rootScrollView;

    // Invalidate flag.
    public long dirtyFlags = -1;

    public ToolAssistantBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: slot 0 for the root plus slots 1 to 14 from viewIds. A smaller count
        // would make views[14] throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, viewIds));
    }

    // Maps the layout's views once and hands them to the base constructor.
    private ToolAssistantBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The first two arguments are views[11] (cpv, a CircularProgressView) and views[10]
        // (csv_tool_assistant, a CircleScaleView). The texts then follow the base parameter order,
        // not slot order; for example, views[9] comes before views[4], and views[8] is last.
        super(bindingComponent, root, 0,
                (CircularProgressView) views[11],
                (CircleScaleView) views[10],
                (TextView) views[9],
                (TextView) views[4],
                (TextView) views[13],
                (TextView) views[2],
                (TextView) views[1],
                (TextView) views[6],
                (TextView) views[3],
                (TextView) views[5],
                (TextView) views[12],
                (TextView) views[14],
                (TextView) views[7],
                (TextView) views[8]);
        // Unlike the other bindings, slot 0 here is a ScrollView, so casting it to LinearLayout
        // would throw ClassCastException.
        rootScrollView = (ScrollView) views[0];
        rootScrollView.setTag(null);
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
        // The base received zero local fields, so no observable is registered and no change here
        // marks the binding dirty.
        return false;
    }
}
