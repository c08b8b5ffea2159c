/*
 * Inflates the member code screen without a parent and looks up its top bar and list once, in the
 * private constructor, so inflate is the only way to get an instance. getRoot returns the inflated
 * root for the activity to set as its content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/vip_member_code_activity.xml: title bar over the code screen's list. */
public final class VipMemberCodeActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final EpoxyRecyclerView recyclerView;

    private VipMemberCodeActivityBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VipMemberCodeActivityBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied.
        return new VipMemberCodeActivityBinding(inflater.inflate(R.layout.vip_member_code_activity, null, false));
    }
}
