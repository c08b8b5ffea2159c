package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.healthanalysis.viewmodel.TotalReport;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface HealthReportListItemModelBuilder {
    HealthReportListItemModelBuilder item(TotalReport item);

    HealthReportListItemModelBuilder listener(OnModelBoundListener<? super HealthReportListItemModel, DataBindingEpoxyModel.DataBindingHolder> listener);
}
