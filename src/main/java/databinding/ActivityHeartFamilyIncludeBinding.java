package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout/activity_heart_family_include.xml, a family member's heart rate: the top bar, and in
 * content the single / continuous tabs and their pager.
 */
public final class ActivityHeartFamilyIncludeBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    /** The tabs and the pager under the top bar, found as on the heart-rate screen. */
    public final ActivityHeartBinding.Content content;

    private ActivityHeartFamilyIncludeBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.content = new ActivityHeartBinding.Content(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityHeartFamilyIncludeBinding inflate(LayoutInflater inflater) {
        return new ActivityHeartFamilyIncludeBinding(inflater.inflate(R.layout.activity_heart_family_include, null, false));
    }
}
