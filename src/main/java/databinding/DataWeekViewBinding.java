/*
 * Abstract holder for a week chart's title, week time, the texts tvY1 to tvY4, a RecyclerView and
 * a unit text. The subclass passes in every view except the unit view, which this constructor
 * finds itself.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/data_week_view.xml (the data-binding compiler generates this class). */
public abstract class DataWeekViewBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvWeekTime;
    public final TextView tvY1;
    public final TextView tvY2;
    public final TextView tvY3;
    public final TextView tvY4;
    public final RecyclerView recyclerView;
    /** The unit of the chart's values. */
    public final TextView tvUnit;

    protected DataWeekViewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvWeekTime, TextView tvY1, TextView tvY2, TextView tvY3, TextView tvY4, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvWeekTime = tvWeekTime;
        this.tvY1 = tvY1;
        this.tvY2 = tvY2;
        this.tvY3 = tvY3;
        this.tvY4 = tvY4;
        this.recyclerView = recyclerView;
        // Found from root by id because no parameter carries it; it is null when the layout has no
        // tv_unit.
        this.tvUnit = root.findViewById(com.health.yanhe.doctornew.R.id.tv_unit);
    }
}
