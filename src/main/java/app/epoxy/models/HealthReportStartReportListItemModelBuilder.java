package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.module.response.ReportListResp;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface HealthReportStartReportListItemModelBuilder {
  HealthReportStartReportListItemModelBuilder setOnBindListener(OnModelBoundListener onBindListener);

  HealthReportStartReportListItemModelBuilder setReportItem(ReportListResp.ReportItem reportItem);
}
