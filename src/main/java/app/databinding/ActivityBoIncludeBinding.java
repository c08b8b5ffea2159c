package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/activity_bo_include.xml, the blood oxygen screen: the top bar with its
 * middle label, and in layoutContent the day/week/year tabs and their pager. The share blocks have
 * no layout in the tree and stay null.
 */
public final class ActivityBoIncludeBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final TextView middleLabel;
    public final LayoutContent layoutContent;
    public ShareContentBinding shareContent;
    public ShareAppBinding2 shareApp;

    /** The tabs and the pager under the top bar. */
    public static final class LayoutContent {
        public final TabLayout tabLayout;
        public final NoScrollViewPager viewPager;

        LayoutContent(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
        }
    }

    private ActivityBoIncludeBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.middleLabel = rootView.findViewById(R.id.middle_label);
        this.layoutContent = new LayoutContent(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBoIncludeBinding inflate(LayoutInflater inflater) {
        return new ActivityBoIncludeBinding(inflater.inflate(R.layout.activity_bo_include, null, false));
    }
}
