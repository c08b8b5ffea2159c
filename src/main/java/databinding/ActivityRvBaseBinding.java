/*
 * Provides a title bar, an Epoxy list and a bottom frame from one layout, inflated either detached
 * or into a given parent. The one-argument inflate delegates to the three-argument one with no
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_rv_base.xml: title bar, list, bottom button area. */
public final class ActivityRvBaseBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final EpoxyRecyclerView recyclerView;
    public final FrameLayout clBottomBtn;

    private ActivityRvBaseBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.clBottomBtn = rootView.findViewById(R.id.cl_bottom_btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityRvBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets layout params from it, but never lets the inflater
     * attach; it adds the view itself only when attachToParent is true, so parent must be non-null
     * in that case.
     */
    public static ActivityRvBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rv_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityRvBaseBinding(root);
    }
}
