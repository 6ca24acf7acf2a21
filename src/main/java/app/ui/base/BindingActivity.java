/*
 * Base activity that inflates a data-binding layout, tracks itself in the shared ActivityStack
 * list and hands setup to subclasses through initView and initData. onCreate adds the activity to
 * the list and binds the content view. onDestroy drops the binding's field listeners and removes
 * the activity. Both list changes are made under the same ActivityStack lock.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lib.core.util.ActivityStack;

/**
 * Activity 基类
 */
public abstract class BindingActivity<DB extends ViewDataBinding> extends AppCompatActivity {

    public Context context;
    public DB viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        synchronized (ActivityStack.lock()) {
            ActivityStack.activities.add(this);
        }
        int layoutId = getLayoutId();
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        setContentView(layoutId);
        // Binds the views that setContentView just placed under the content frame, so
        // setContentView must come first; the default component is passed.
        viewBinding = DataBindingUtil.bindToAddedViews(component, getWindow().getDecorView().findViewById(android.R.id.content), 0, layoutId);
        // initView always runs before initData, and both see viewBinding already set.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DB binding = this.viewBinding;
        if (binding != null) {
            for (ViewDataBinding.WeakListener listener : binding.mLocalFieldObservers) {
                if (listener != null) {
                    listener.unregister();
                }
            }
        }
        synchronized (ActivityStack.lock()) {
            ActivityStack.activities.remove(this);
        }
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();

}
