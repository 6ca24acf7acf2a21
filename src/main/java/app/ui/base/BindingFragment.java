/*
 * Base fragment that inflates its data-binding layout in onCreateView, then runs the subclass's
 * initView and initData once its activity is created. It unregisters the binding's field listeners
 * when the view is destroyed. The loadingDialog field is shared with DismissDialogObserver, which
 * dismisses and clears it.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.lib.core.dialog.LoadingDialog;

/**
 * Fragment 基类
 */
public abstract class BindingFragment<DB extends ViewDataBinding> extends Fragment {

    public Context context;
    public DB binding;
    /**
     * Left for subclasses to assign; DismissDialogObserver nulls it after dismissing.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only the steps shown here run after the super call, with initView before initData.
        super.onActivityCreated(savedInstanceState);
        // Throws IllegalStateException if the fragment is not attached, before any subclass setup
        // runs.
        requireActivity();
        initView();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses may override createBinding, but it must return non-null, since its root is
        // read right away.
        binding = createBinding(inflater, getLayoutId(), container);
        return binding.getRoot();
    }

    public DB createBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // Passing false leaves the inflated root unattached: the container only supplies layout
        // parameters, and the fragment system adds the returned root itself.
        return DataBindingUtil.inflate(inflater, layoutId, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DB binding = this.binding;
        if (binding != null) {
            for (ViewDataBinding.WeakListener listener : binding.mLocalFieldObservers) {
                if (listener != null) {
                    listener.unregister();
                }
            }
        }
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();

}
