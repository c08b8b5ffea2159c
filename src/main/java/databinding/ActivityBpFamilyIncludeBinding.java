package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/activity_bp_family_include.xml, a followed member's blood pressure: the top bar, and in
 * content the day / week / month tabs, their pager and the guide / goal bar.
 */
public final class ActivityBpFamilyIncludeBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final Content content;

    /** The tabs, the pager and the bottom bar under the top bar. */
    public static final class Content {
        public final TabLayout tabLayout;
        public final NoScrollViewPager viewPager;
        public final BottomNavigationBar bottomNavigationBar;

        Content(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
            bottomNavigationBar = root.findViewById(R.id.bottom_navigation_bar);
        }
    }

    private ActivityBpFamilyIncludeBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.content = new Content(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBpFamilyIncludeBinding inflate(LayoutInflater inflater) {
        return new ActivityBpFamilyIncludeBinding(inflater.inflate(R.layout.activity_bp_family_include, null, false));
    }
}
