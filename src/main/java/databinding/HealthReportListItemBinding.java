/*
 * Declares the five TextViews of a report row and the item variable; a subclass implements setItem
 * and fills the row from the stored TotalReport.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.healthanalysis.viewmodel.TotalReport;

/** Binding of layout/health_report_list_item.xml: one assessment report of the list (variable item). */
public abstract class HealthReportListItemBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvLevel;
    public final TextView tvScore;
    public final TextView tvUnit;
    public final TextView tvTime;
    /**
     * Protected so the subclass setter can store into it; it is null until setItem is called.
     */
    protected TotalReport mItem;

    /**
     * Takes the views that the subclass has already found and keeps them as final fields.
     */
    protected HealthReportListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvLevel,
                                          TextView tvScore, TextView tvUnit, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvLevel = tvLevel;
        this.tvScore = tvScore;
        this.tvUnit = tvUnit;
        this.tvTime = tvTime;
    }

    public abstract void setItem(TotalReport item);
}
