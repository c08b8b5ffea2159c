/*
 * Abstract binding holding the four views of a tabbed pager screen: a StateLayout, a
 * MagicIndicator, a CustomViewPager and a QMUI top bar. The constructor stores them and passes 0
 * local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.third.widget.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final StateLayout stateLayout;

    public final MagicIndicator indicator;

    public final CustomViewPager viewPager;

    public final QMUITopBarLayout topBar;

    public TabPagerBinding(Object bindingComponent, View root, StateLayout stateLayout,
                              MagicIndicator indicator, CustomViewPager viewPager, QMUITopBarLayout topBar) {
        super(bindingComponent, root, 0);
        this.stateLayout = stateLayout;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.topBar = topBar;
    }

    /**
     * Set once in the static block, and always 0.
     */
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

}
