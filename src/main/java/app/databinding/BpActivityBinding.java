package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/bp_activity.xml, the blood-pressure screen: the top bar, and in
 * contentLayout the day/week/month/year tabs, their pager and the guide/goal bar.
 * The share blocks (shareContent, shareApp) have no layout in the tree yet and stay null.
 */
public final class BpActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final ContentLayout contentLayout;
    public ShareContentBinding shareContent;
    public ShareAppBinding2 shareApp;

    /** The tabs, the pager and the bottom bar under the top bar. */
    public static final class ContentLayout {
        public final TabLayout tabLayout;
        public final NoScrollViewPager viewPager;
        public final BottomNavigationBar bottomBar;

        ContentLayout(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
            bottomBar = root.findViewById(R.id.bottom_bar);
        }
    }

    private BpActivityBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.contentLayout = new ContentLayout(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BpActivityBinding inflate(LayoutInflater inflater) {
        return new BpActivityBinding(inflater.inflate(R.layout.bp_activity, null, false));
    }
}
