package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Same three kinds of view as PictureTabBaseBinding; the fields are final and set only through this
 * constructor.
 */
public abstract class HomeTabBaseBinding extends ViewDataBinding {
    public final ImageView mineIcon;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public HomeTabBaseBinding(Object bindingComponent, View root, int localFieldCount,
                       ImageView mineIcon, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.mineIcon = mineIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
