/*
 * Holds two views, a back ImageView and a version TextView, as final fields the constructor sets
 * once, right after ViewDataBinding's constructor gets the component, root view and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView versionText;

    public AboutBaseBinding(Object bindingComponent, View root, int localFieldCount,
                     ImageView backIcon, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.versionText = versionText;
    }
}
