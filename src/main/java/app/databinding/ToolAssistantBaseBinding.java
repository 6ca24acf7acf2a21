/*
 * Holds the tool assistant page's views: a progress ring, a CircleScaleView tick dial, the memory
 * figure texts and one text entry per tool. A subclass passes them once to the constructor, and
 * the page then works with the final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import stark.app.base.view.CircleScaleView;
import stark.app.base.view.CircularProgressView;

/**
 * Tool assistant views in the alphabetical order of their ids, as ToolAssistantBinding passes them.
 */
public abstract class ToolAssistantBaseBinding extends ViewDataBinding {
    public final CircularProgressView circleProgress;
    /**
     * Draws a fixed dial of 60 ticks and keeps no state of its own to bind.
     */
    public final CircleScaleView circleScale;
    public final TextView availMemoryText;
    public final TextView batteryItem;
    public final TextView bigPictureItem;
    public final TextView cpuItem;
    public final TextView deviceItem;
    public final TextView diskItem;
    public final TextView memoryItem;
    public final TextView networkItem;
    public final TextView screenCaptureItem;
    public final TextView similarPhotosItem;
    public final TextView totalMemoryText;
    public final TextView usedMemoryText;

    /**
     * Twelve TextView parameters in a row share one type, so passing them out of the declared
     * order still compiles but attaches a click or a figure to the wrong view. The first three
     * arguments go unchanged to ViewDataBinding.
     */
    public ToolAssistantBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    CircularProgressView circleProgress, CircleScaleView circleScale,
                                    TextView availMemoryText, TextView batteryItem, TextView bigPictureItem,
                                    TextView cpuItem, TextView deviceItem, TextView diskItem, TextView memoryItem,
                                    TextView networkItem, TextView screenCaptureItem, TextView similarPhotosItem,
                                    TextView totalMemoryText, TextView usedMemoryText) {
        super(bindingComponent, root, localFieldCount);
        this.circleProgress = circleProgress;
        this.circleScale = circleScale;
        this.availMemoryText = availMemoryText;
        this.batteryItem = batteryItem;
        this.bigPictureItem = bigPictureItem;
        this.cpuItem = cpuItem;
        this.deviceItem = deviceItem;
        this.diskItem = diskItem;
        this.memoryItem = memoryItem;
        this.networkItem = networkItem;
        this.screenCaptureItem = screenCaptureItem;
        this.similarPhotosItem = similarPhotosItem;
        this.totalMemoryText = totalMemoryText;
        this.usedMemoryText = usedMemoryText;
    }
}
