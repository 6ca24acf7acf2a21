package app.ui.base;

import a.j.e;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.lib.core.dialog.LoadingDialog;

/**
 * Fragment 基类
 */
public abstract class BindingFragment<DB extends ViewDataBinding> extends Fragment {

    public Context context;
    public DB binding;
    public LoadingDialog loadingDialog;

    @Override
    public void N(Context context) {
        super.N(context);
        this.context = context;
    }

    @Override
    public void K(Bundle savedInstanceState) {
        // This override does not call super.K; only the steps shown here run, with initView before
        // initData.
        this.D = true;
        p();
        initView();
        initData();
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses may override createBinding, but it must return non-null, since binding.f is
        // read right away.
        binding = createBinding(inflater, getLayoutId(), container);
        return binding.f;
    }

    public DB createBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return e.d(inflater, layoutId, container, false);
    }

    @Override
    public void U() {
        // binding can still be null if no view was ever created, hence the check before walking
        // its listeners.
        this.D = true;
        DB binding = this.binding;
        if (binding != null) {
            for (ViewDataBinding.h listener : binding.e_3) {
                if (listener != null) {
                    listener.a();
                }
            }
        }
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();

}
