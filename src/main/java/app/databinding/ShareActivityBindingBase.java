package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/share_activity.xml, a detail screen with day/week/month/year tabs (stress,
 * breathing): the top bar, and in layoutContent the tabs and their pager. The share blocks have no
 * layout in the tree and stay null.
 */
public class ShareActivityBindingBase implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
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

    private ShareActivityBindingBase(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.layoutContent = new LayoutContent(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShareActivityBindingBase inflate(LayoutInflater inflater) {
        return new ShareActivityBindingBase(inflater.inflate(R.layout.share_activity, null, false));
    }
}
