/*
 * Holds the network-info screen's back icon and the text views for the operator name and the MCC
 * and MNC codes. All four are final fields, set once by the constructor from views that
 * NetworkInfoBinding looks up by id and passes in by parameter name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractNetworkBinding extends ViewDataBinding {
    public AbstractNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNetworkBack, TextView tvNetworkIsoCode, TextView tvNetworkMccCode, TextView tvNetworkMncCode, TextView tvNetworkOperators, TextView tvNetworkVolp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = ivNetworkBack;
        this.mccText = tvNetworkMccCode;
        this.mncText = tvNetworkMncCode;
        this.operatorsText = tvNetworkOperators;
    }


    public final ImageView backIcon;

    public final TextView mccText;

    public final TextView mncText;

    public final TextView operatorsText;

}
