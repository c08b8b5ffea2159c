/*
 * View binding for the partner class screen. inflate builds the layout without a parent, and the
 * constructor hands the view_pager view to ClassTabBinding, then looks up the top bar, the state
 * layout and the tab indicator.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of layout/third_class_home_activity.xml, the partner's classes: the top bar, and in its state layout
 * the tag tabs and their pager.
 */
public final class ThirdClassHomeActivityBinding extends ClassTabBinding {
    private final View root;
    public final QMUITopBarLayout topBar;
    public final StateLayout classTagStateLayout;
    public final MagicIndicator tabIndicator;

    private ThirdClassHomeActivityBinding(View root) {
        // Java requires the superclass call first, so the pager is found through the constructor
        // parameter before this.root is assigned.
        super(root.findViewById(R.id.view_pager));
        this.root = root;
        topBar = root.findViewById(R.id.top_bar);
        classTagStateLayout = root.findViewById(R.id.class_tag_state_layout);
        tabIndicator = root.findViewById(R.id.tab_indicator);
    }

    public static ThirdClassHomeActivityBinding inflate(LayoutInflater inflater) {
        return new ThirdClassHomeActivityBinding(inflater.inflate(R.layout.third_class_home_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
