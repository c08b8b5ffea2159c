/*
 * Abstract binding that holds a tab layout and a NoScrollViewPager from one layout and registers
 * no observable fields with the base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;

public abstract class TabPagerBinding2 extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final NoScrollViewPager viewPager;

    public TabPagerBinding2(Object bindingComponent, View view, TabLayout tabLayout2, NoScrollViewPager noScrollViewPager) {
        super(bindingComponent, view, 0);
        this.tabLayout = tabLayout2;
        this.viewPager = noScrollViewPager;
    }
}
