/*
 * Abstract base for a detail-content layout binding that holds seven view references, one of them
 * a nested CommTimeSelectBinding, all handed in by a subclass; it adds no binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DataMonthView;
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhe.views.DetailListTitleView;

public abstract class DetailContentBinding extends ViewDataBinding {

    public final DetailContentSingleView contentView;

    public final DetailListTitleView titleView;

    public final DataMonthView monthView;

    public final StatsCardView cardView;

    public final CommTimeSelectBinding summaryView;

    public final TextView valueText;

    public final TextView unitText;

    public DetailContentBinding(Object bindingComponent, View view, final DetailContentSingleView contentView, final DetailListTitleView titleView, final DataMonthView monthView, final StatsCardView cardView, final CommTimeSelectBinding summaryView, final TextView valueText, final TextView unitText) {
        // The 2 is the local-field count given to ViewDataBinding, which reserves two observable
        // slots that subclasses can register for change callbacks.
        super(bindingComponent, view, 2);
        this.contentView = contentView;
        this.titleView = titleView;
        this.monthView = monthView;
        this.cardView = cardView;
        this.summaryView = summaryView;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}
