package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment 基类
 */
public abstract class BindingVmFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BindingFragment<DB> {

    public VM viewModel;

    @Override
    public DB createBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // The view model of the subclass's VM type is kept in this fragment's store, so a rebuilt
        // view gets the same one; each call registers two new observers on it, after the binding
        // exists.
        DB binding = super.createBinding(inflater, layoutId, container);
        viewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        if (viewModel != null) {
            viewModel.dialogEvent.observe(this, new DismissDialogObserver(this));
            viewModel.toastEvent.observe(this, new ErrorObserver(this));
        }
        return binding;
    }
}
