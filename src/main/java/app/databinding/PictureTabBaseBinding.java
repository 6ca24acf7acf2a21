package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab screen base: backIcon, tabLayout and viewPager are final, so subclasses must resolve all
 * three before calling this constructor.
 */
public abstract class PictureTabBaseBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public PictureTabBaseBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageView backIcon, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
