/*
 * Binds the network-info layout. Its six views are located by id through viewIdMap and handed to
 * AbstractNetworkBinding, and the binding is stored on the root view. With no variables,
 * executeBindings only clears the pending flags.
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

public class NetworkInfoBinding extends AbstractNetworkBinding  {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_network_back, 1);
        viewIdMap.put(R.id.tv_network_operators, 2);
        viewIdMap.put(R.id.tv_network_mcc_code, 3);
        viewIdMap.put(R.id.tv_network_mnc_code, 4);
        viewIdMap.put(R.id.tv_network_iso_code, 5);
        viewIdMap.put(R.id.tv_network_volp, 6);
    }

    public NetworkInfoBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, viewIdMap));
    }

    // the views are looked up once and handed over to the real constructor
    private NetworkInfoBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 5
        // (tv_network_iso_code) goes second and slot 2 (tv_network_operators) fifth, so
        // R.id.tv_network_mcc_code maps to slot 3 and becomes mccText.
        super(_bindingComponent, _root, 0, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        _root.setTag(app.base.R.dataBinding, this);
        synchronized (this) {
            // The value 2 marks an initial bind as pending until executeBindings resets it to 0,
            // which is what hasPendingBindings reports on.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
