package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The three texts take constructor order; MemoryBinding passes available, total, then used, so
 * firstText holds the available value.
 */
public abstract class MemoryBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public MemoryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                      ImageView imageView, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
