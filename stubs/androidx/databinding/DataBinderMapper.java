/*
 * Stand-in for the data binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime
 * is not served by any registry). A mapper that knows no layout binds none.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * Unlike the library, where these methods are abstract, they are concrete here and return null
     * or 0, so a subclass may leave them out.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
