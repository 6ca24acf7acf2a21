/*
 * Holds the Mine page's views: the back icon, the version row and the clean-cache, good and share
 * entries, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Mine page views in the alphabetical order of their ids, as MineBinding passes them.
 */
public abstract class MineBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final LinearLayout versionLayout;
    public final TextView cleanCacheView;
    public final TextView goodView;
    public final TextView shareView;
    public final TextView versionText;

    /**
     * The four TextView parameters are positional and share one type, so a swap compiles but wires
     * the wrong view.
     */
    public MineBaseBinding(Object bindingComponent, View root, int localFieldCount,
                           ImageView backIcon, LinearLayout versionLayout, TextView cleanCacheView,
                           TextView goodView, TextView shareView, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.versionLayout = versionLayout;
        this.cleanCacheView = cleanCacheView;
        this.goodView = goodView;
        this.shareView = shareView;
        this.versionText = versionText;
    }
}
