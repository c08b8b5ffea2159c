package app.epoxy.models;

/** Builder side of the model (the Epoxy processor generates it). */
public interface HealthReportEmptyModelBuilder {
    HealthReportEmptyModelBuilder withEmpty();
}
