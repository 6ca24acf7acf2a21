/*
 * Holds the device page's back icon and its detail texts as final fields. A subclass looks up the
 * views and passes them in once, through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Device page views; the texts follow the alphabetical order of their ids, as DeviceBinding passes
 * them.
 */
public abstract class DeviceBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView brightnessText;
    public final TextView androidVersionText;
    public final TextView versionText;
    public final TextView modelText;
    public final TextView deviceText;
    public final TextView resolutionText;
    public final TextView serialText;
    public final TextView romText;

    /**
     * The eight TextView parameters share one type, so a swapped pair still compiles but fills the
     * wrong field; callers must keep the declared order. The first three arguments go unchanged to
     * ViewDataBinding.
     */
    public DeviceBaseBinding(Object bindingComponent, View root, int localFieldCount,
                             ImageView backIcon, TextView brightnessText, TextView androidVersionText,
                             TextView versionText, TextView modelText, TextView deviceText,
                             TextView resolutionText, TextView serialText, TextView romText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.brightnessText = brightnessText;
        this.androidVersionText = androidVersionText;
        this.versionText = versionText;
        this.modelText = modelText;
        this.deviceText = deviceText;
        this.resolutionText = resolutionText;
        this.serialText = serialText;
        this.romText = romText;
    }
}
