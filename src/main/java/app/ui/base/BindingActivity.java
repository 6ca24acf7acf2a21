package app.ui.base;

import a.b.k.h;
import a.j.d_2;
import a.j.e;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.lib.core.util.ActivityStack;

/**
 * Activity 基类
 */
public abstract class BindingActivity<DB extends ViewDataBinding> extends h {

    public Context context;
    public DB binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Added under ActivityStack.lock(), the same lock onDestroy takes for removal, so add and
        // remove cannot interleave.
        synchronized (ActivityStack.lock()) {
            ActivityStack.activities.add(this);
        }
        int layoutId = getLayoutId();
        d_2 component = e.b;
        // setContentView runs first so the content container holds the inflated layout before it
        // is handed to the binding call.
        setContentView(layoutId);
        binding = e.b(component, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0, layoutId);
        // initView always runs before initData, and both see binding already set.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DB binding = this.binding;
        if (binding != null) {
            // Null entries in the list are skipped; every other one is called once.
            for (ViewDataBinding.h listener : binding.e_3) {
                if (listener != null) {
                    listener.a();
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
