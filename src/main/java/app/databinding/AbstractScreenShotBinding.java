/*
 * Declares the two views the screenshot screen works with, its list and its delete text.
 * ScreenShotBinding finds them by id and passes them in once, at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractScreenShotBinding extends ViewDataBinding {
    public AbstractScreenShotBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rv, TextView deleteText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = rv;
        this.deleteText = deleteText;
    }

    public final RecyclerView recyclerView;

    public final TextView deleteText;
}
