/*
 * Binds the big-picture layout. It looks up the list and delete text by id, passes them to
 * AbstractBigPictureBinding and stores itself on the root view. There are no variables, so the
 * only state is pendingFlags, which the constructor sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hong.yu.shadowrocket.R;

public class BigPictureBinding extends AbstractBigPictureBinding  {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags = -1;
    public final LinearLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_big_picture, 1);
        viewIdMap.put(R.id.tv_big_picture_delete, 2);
    }

    public BigPictureBinding(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings fills three slots: slot 0 is the root layout, and slots 1 and 2 are the ids
        // from viewIdMap.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, viewIdMap));
    }

    // the views are looked up once and handed over to the real constructor
    private BigPictureBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        _root.setTag(app.base.R.dataBinding, this);
        synchronized (this) {
            // Non-zero flags make hasPendingBindings report true until the rebind requested below
            // runs executeBindings.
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
