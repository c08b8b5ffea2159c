package app.epoxy.models;

/** Builder interface of the PDF list page's head model (the Epoxy processor generates these), under each name its binders take. */
public interface ReportPdfPage6HeadModelBuilder extends models.ReportPdfPage6HeadBuilder, models.HealthReportPdfPage6HeadBindingModelBuilder {
}
