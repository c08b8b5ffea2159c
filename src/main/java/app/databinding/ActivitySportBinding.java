/*
 * Holds the views of the sport screen's layout, found once by id when the layout is inflated, so a
 * screen reads fields instead of searching the tree again. The only way in is inflate, which
 * builds the layout detached. The private constructor then finds the title bar, and TabsLayout
 * finds the tab strip and its pager, all from that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_sport.xml, the sport screen: the top bar, the day/week/month tabs and their pager. */
public final class ActivitySportBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout commonTitleLayoutInclude;
    public final TabsLayout tabsStLayoutInclude;

    /** The tabs and the pager under the top bar. */
    public static final class TabsLayout {
        public final TabLayout tabLayout;
        public final NoScrollViewPager viewPager;

        /**
         * Searches the whole inflated root, not a sub-view, so these ids must be unique across the
         * layout. A missing id leaves its field null.
         */
        TabsLayout(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
        }
    }

    private ActivitySportBinding(View rootView) {
        this.rootView = rootView;
        this.commonTitleLayoutInclude = rootView.findViewById(R.id.title_bar);
        this.tabsStLayoutInclude = new TabsLayout(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySportBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its layout_* attributes have no
        // parent to resolve against until the caller adds getRoot() somewhere.
        return new ActivitySportBinding(inflater.inflate(R.layout.activity_sport, null, false));
    }
}
