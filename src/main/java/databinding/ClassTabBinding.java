package databinding;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.third.widget.CustomViewPager;

/**
 * A class-tab screen's binding as its tab titles see it: the pager a title tap turns.
 */
public abstract class ClassTabBinding implements ViewBinding {
    public final CustomViewPager viewPager;

    protected ClassTabBinding(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
