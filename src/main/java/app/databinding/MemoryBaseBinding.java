/*
 * Holds a back icon and three text views as final fields. A subclass fills them once, after
 * ViewDataBinding's constructor has taken the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The three texts take constructor order; MemoryBinding passes available, total, then used.
 */
public abstract class MemoryBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    /**
     * Each text field keeps whatever view arrives in its parameter position, so a swapped argument
     * compiles and shows the wrong view.
     */
    public final TextView availableText;
    public final TextView totalText;
    public final TextView usedText;

    public MemoryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                      ImageView backIcon, TextView availableText, TextView totalText, TextView usedText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.availableText = availableText;
        this.totalText = totalText;
        this.usedText = usedText;
    }
}
