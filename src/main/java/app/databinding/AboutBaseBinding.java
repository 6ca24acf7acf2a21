package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views a subclass resolves; the fields are final, so only this constructor sets them.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    public AboutBaseBinding(Object bindingComponent, View root, int localFieldCount,
                     ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
