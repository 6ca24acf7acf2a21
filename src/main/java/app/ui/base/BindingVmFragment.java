package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;
import app.nettest.NetTestViewModel;

/**
 * Fragment 基类
 */
public abstract class BindingVmFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BindingFragment<DB> {

    public VM viewModel;

    @Override
    public DB createBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // Each call creates a new view model and registers two new observers on it, after the
        // binding exists.
        DB binding = super.createBinding(inflater, layoutId, container);
        viewModel = (VM) new NetTestViewModel();
        if (viewModel != null) {
            viewModel.dialogEvent.observe(this, new DismissDialogObserver(this));
            viewModel.toastEvent.observe(this, new ErrorObserver(this));
        }
        return binding;
    }
}
