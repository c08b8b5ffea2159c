/*
 * Abstract binding that keeps references to the views of a heart detail screen. These are a
 * HeartView, a MoreAboutView, header and content layouts, a group, a RecyclerView, title and
 * subtitle text, a divider and a footer, plus two bindings of included layouts. The constructor
 * only stores each argument in its final field and holds no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.views.HeartView;
import com.health.yanhe.views.MoreAboutView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class HeartMoreBinding extends ViewDataBinding {

    public final MoreAboutView moreAbout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final Group group;

    public final HeartView heartView;

    public final QMUIConstraintLayout rootLayout;

    /**
     * This is the binding of an included layout rather than a plain view, so that layout's own
     * views are reached through this object.
     */
    public final SummaryBinding includedLayout;

    public final View divider;

    public final RecyclerView recyclerView;

    public final IncludedHeaderBinding includedBinding;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View footerView;

    public HeartMoreBinding(Object bindingComponent, View root, MoreAboutView moreAbout,
                            ConstraintLayout contentLayout, ConstraintLayout headerLayout, Group group, HeartView heartView,
                            QMUIConstraintLayout rootLayout, SummaryBinding includedLayout, View divider,
                            RecyclerView recyclerView, IncludedHeaderBinding includedBinding, TextView titleView,
                            TextView subtitleView, View footerView) {
        // The other abstract bindings in this package pass 0 here, but this one passes 2 as
        // ViewDataBinding's local field count, which makes room for two observed fields.
        super(bindingComponent, root, 2);
        this.moreAbout = moreAbout;

        this.contentLayout = contentLayout;

        this.headerLayout = headerLayout;

        this.group = group;

        this.heartView = heartView;

        this.rootLayout = rootLayout;

        this.includedLayout = includedLayout;

        this.divider = divider;

        this.recyclerView = recyclerView;

        this.includedBinding = includedBinding;

        this.titleView = titleView;

        this.subtitleView = subtitleView;

        this.footerView = footerView;

    }

}
