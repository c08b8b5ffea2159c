package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.databinding.ShareAppBinding2;
import app.databinding.ShareContentBinding;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/activity_heart.xml, the heart-rate screen: the top bar, and in content the
 * day/week/month/year tabs and their pager. The share blocks have no layout in the tree and stay null.
 */
public final class ActivityHeartBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final Content content;
    public ShareContentBinding shareContent;
    public ShareAppBinding2 shareApp;

    /** The tabs and the pager under the top bar. */
    public static final class Content {
        public final TabLayout tabLayout;
        public final NoScrollViewPager viewPager;

        Content(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
        }
    }

    private ActivityHeartBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.content = new Content(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityHeartBinding inflate(LayoutInflater inflater) {
        return new ActivityHeartBinding(inflater.inflate(R.layout.activity_heart, null, false));
    }
}
