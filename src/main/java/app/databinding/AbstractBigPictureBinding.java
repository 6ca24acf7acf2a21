/*
 * Declares the two views of the big-picture screen, the list of day groups and the delete text.
 * BigPictureBinding's constructor fills them once, and BigPictureFragment reads them through its
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractBigPictureBinding extends ViewDataBinding {
    public AbstractBigPictureBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rv, TextView deleteText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = rv;
        this.deleteText = deleteText;
    }

    public final RecyclerView recyclerView;

    public final TextView deleteText;
}
