/*
 * Holds the two views of a health report detail layout, an EpoxyRecyclerView list and a QMUI top
 * bar, and inflates that layout through DataBindingUtil. The constructor passes 0 as the local
 * field count, so this binding observes no fields of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class HealthReportDetailBinding extends ViewDataBinding{

    public static HealthReportDetailBinding inflate(LayoutInflater inflater){
        // A null parent with attachToParent false gives a detached root, which the caller must add
        // to a view hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_health_report_detail, null, false);
    }
    public HealthReportDetailBinding(Object localBindingComponent, View root, final EpoxyRecyclerView reportList, QMUITopBarLayout topBar) {
        super(localBindingComponent, root, 0);
        this.reportList = reportList;
        this.topBar = topBar;
    }
    public final EpoxyRecyclerView reportList;
    public final QMUITopBarLayout topBar;

}
