/*
 * Declares what the speed-test screen exposes to its fragment: the circular progress bar, the seek
 * bar, the start button and the view model variable. setViewModel is abstract so that the concrete
 * binding can record the change and schedule a rebind of the result texts.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.nettest.NetTestViewModel;

import stark.app.base.view.CircleProgressBar;

public abstract class AbstractNetTestBinding extends ViewDataBinding {
    public NetTestViewModel viewModel;

    public AbstractNetTestBinding(Object component, View view, int localFieldCount, CircleProgressBar cpb, SeekBar sb, TextView start) {
        super(component, view, localFieldCount);
        this.progressBar = cpb;
        this.seekBar = sb;
        this.startButton = start;
    }


    public final CircleProgressBar progressBar;

    public final SeekBar seekBar;

    public abstract void setViewModel(NetTestViewModel _viewModel);

    public final TextView startButton;
}
