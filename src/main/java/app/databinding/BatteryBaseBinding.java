package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * firstText and secondText follow constructor argument order, not layout order; subclasses must
 * pass views in this sequence.
 */
public abstract class BatteryBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;

    public BatteryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                       ImageView imageView, TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
