package app.epoxy.models;

/** Builder interface of an Epoxy model (the Epoxy processor generates these): the model's setters return it. */
public interface HealthReportPdfNoAskHeadModelBuilder {
}
