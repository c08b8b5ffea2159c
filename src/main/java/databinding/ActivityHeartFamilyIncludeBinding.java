package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.NoScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/activity_heart_family_include.xml, a family member's heart rate: the top bar, and in
 * content the single / continuous tabs and their pager.
 */
public final class ActivityHeartFamilyIncludeBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final Content content;

    /** The tabs and the pager under the top bar. */
    public static final class Content {
        public final TabLayout tabLayout;
        public final NoScrollViewPager viewPager;

        Content(View root) {
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
        }
    }

    private ActivityHeartFamilyIncludeBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.content = new Content(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityHeartFamilyIncludeBinding inflate(LayoutInflater inflater) {
        return new ActivityHeartFamilyIncludeBinding(inflater.inflate(R.layout.activity_heart_family_include, null, false));
    }
}
