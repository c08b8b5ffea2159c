/*
 * Plain view binding for the feedback screen. inflate creates the root with no parent, the
 * constructor finds the top bar and list by id, and getRoot returns that same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/feed_back_activity.xml: title bar and the feedback form's list. */
public final class FeedBackActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final EpoxyRecyclerView recyclerView;

    private FeedBackActivityBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The caller must attach the returned root itself, since inflate passes no parent.
     */
    public static FeedBackActivityBinding inflate(LayoutInflater inflater) {
        return new FeedBackActivityBinding(inflater.inflate(R.layout.feed_back_activity, null, false));
    }
}
