/*
 * Binds the speed-test layout to NetTestViewModel. It observes the view model's speedResult
 * LiveData and the ShareItemBean held in it, then copies the bean's url, label and path into three
 * result texts and its size into the start button. Changes are recorded as bits in pendingFlags
 * and applied in executeBindings, which the data binding library runs after requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.picture.ShareItemBean;
import app.nettest.NetTestViewModel;

import hong.yu.shadowrocket.R;

import stark.app.base.view.CircleProgressBar;

public class NetTestBinding extends AbstractNetTestBinding  {
    public static final SparseIntArray viewIdMap;
    /**
     * Dirty bits: 1 means the speedResult LiveData changed, 2 the ShareItemBean inside it changed,
     * 4 a new view model was set, and 8 the initial bind.
     */
    public long pendingFlags;
    public final LinearLayout rootLayout;

    public final TextView firstResultText;

    public final TextView secondResultText;

    public final TextView thirdResultText;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sb_net_test, 6);
        viewIdMap.put(R.id.cpb, 5);
    }

    public NetTestBinding(DataBindingComponent bindingComponent, View _root) {
        // Seven slots are filled. Slots 5 and 6 come from the ids in viewIdMap; slot 0 and slots 1
        // to 4 are found by their data binding tags, which the constructor then clears with
        // setTag(null).
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 7, viewIdMap));
    }

    // the views are looked up once and handed over to the real constructor
    private NetTestBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Two local fields are declared, matching the LiveData (field 0) and bean (field 1)
        // registrations in executeBindings. Slot 4 becomes the start button.
        super(bindingComponent, _root, 2, (CircleProgressBar) bindings[5], (SeekBar) bindings[6], (TextView) bindings[4]);
        this.pendingFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstResultText = (TextView) bindings[1];
        this.firstResultText.setTag(null);
        this.secondResultText = (TextView) bindings[2];
        this.secondResultText.setTag(null);
        this.thirdResultText = (TextView) bindings[3];
        this.thirdResultText.setTag(null);
        this.startButton.setTag(null);
        _root.setTag(app.base.R.dataBinding, this);
        synchronized (this) {
            // Bit 8 makes the first executeBindings pass the 15 mask and fill every text before
            // any data changes.
            this.pendingFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String pathText;
        String labelText;
        String sizeText;
        String urlText;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        NetTestViewModel model = this.viewModel;
        // 15 is bits 1, 2, 4 and 8, so any recorded change rereads the whole bean. For example,
        // setViewModel alone leaves flags at 4, and 4 & 15 is non-zero.
        if ((15L & dirtyFlags) != 0) {
            ShareItemBean shareItem;
            LiveData liveData = model != null ? model.speedResult : null;
            // Re-registering on every pass moves the observer to the current view model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                shareItem = (ShareItemBean) liveData.getValue();
            } else {
                shareItem = null;
            }
            // The bean is observed as well, so change notices it sends reach onFieldChange as
            // local field 1.
            updateRegistration(1, shareItem);
            if (shareItem != null) {
                pathText = shareItem.path;
                labelText = shareItem.label;
                sizeText = shareItem.size;
                urlText = shareItem.url;
            } else {
                pathText = null;
                labelText = null;
                sizeText = null;
                urlText = null;
            }
        } else {
            urlText = null;
            pathText = null;
            labelText = null;
            sizeText = null;
        }

        // With a null model or a null value, all four texts are set to null.
        if ((dirtyFlags & 15L) != 0) {
            TextViewBindingAdapter.setText(this.firstResultText, urlText);
            TextViewBindingAdapter.setText(this.secondResultText, labelText);
            TextViewBindingAdapter.setText(this.thirdResultText, pathText);
            TextViewBindingAdapter.setText(this.startButton, sizeText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedResultLiveData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSpeedResult((ShareItemBean) object, fieldId);
            default :
                return false;
        }
    }


    private boolean onChangeSpeedResultLiveData(MutableLiveData liveData, int fieldId) {
        // Only a whole-object notice, field id 0, marks the binding dirty. Returning false for
        // other ids tells the library that no rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSpeedResult(ShareItemBean shareItemBean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(NetTestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        // notify observers of the view model variable (binding id 15)
        notifyPropertyChanged(15);
        // requestRebind schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }
}
