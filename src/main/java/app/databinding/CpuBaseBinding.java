/*
 * Holds the CPU page's back icon and its detail texts as final fields for the page to fill. A
 * subclass looks up the views and hands them in once, through the constructor, in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * CPU page views; the texts follow the alphabetical order of their ids, as CpuBinding passes them.
 */
public abstract class CpuBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView lineSizeText;
    public final TextView frequencyText;
    public final TextView l1InstructionText;
    public final TextView l1DataText;
    public final TextView l2Text;
    public final TextView l3Text;
    public final TextView threadCountText;
    public final TextView memoryText;
    public final TextView coreCountText;
    public final TextView cpuCountText;
    public final TextView clusterCountText;
    public final TextView abiText;

    /**
     * Twelve TextView parameters share one type, so passing two of them in the wrong order still
     * compiles but wires a label to the wrong field; the order must match the declaration.
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding.
     */
    public CpuBaseBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageView backIcon, TextView lineSizeText, TextView frequencyText,
                          TextView l1InstructionText, TextView l1DataText, TextView l2Text, TextView l3Text,
                          TextView threadCountText, TextView memoryText, TextView coreCountText,
                          TextView cpuCountText, TextView clusterCountText, TextView abiText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.lineSizeText = lineSizeText;
        this.frequencyText = frequencyText;
        this.l1InstructionText = l1InstructionText;
        this.l1DataText = l1DataText;
        this.l2Text = l2Text;
        this.l3Text = l3Text;
        this.threadCountText = threadCountText;
        this.memoryText = memoryText;
        this.coreCountText = coreCountText;
        this.cpuCountText = cpuCountText;
        this.clusterCountText = clusterCountText;
        this.abiText = abiText;
    }
}
