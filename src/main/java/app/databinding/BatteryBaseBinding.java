package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * levelText and stateText follow constructor argument order, not layout order; subclasses must
 * pass views in this sequence.
 */
public abstract class BatteryBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView levelText;
    public final TextView stateText;

    public BatteryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                       ImageView backIcon, TextView levelText, TextView stateText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.levelText = levelText;
        this.stateText = stateText;
    }
}
