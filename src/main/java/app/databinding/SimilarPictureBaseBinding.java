/*
 * Holds a RecyclerView and a delete TextView as final fields, set once by the constructor after
 * ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimilarPictureBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView deleteText;

    /**
     * The recycler view comes before the delete text. Subclasses must pass the two views in this
     * order.
     */
    public SimilarPictureBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView recyclerView, TextView deleteText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.deleteText = deleteText;
    }
}
