package app.epoxy.models;

import healthcard.HealthBpItem;

/** Builder side of the blood-pressure card's no-reading model (the Epoxy processor generates it); the setters chain. */
public interface HomeHealthBpNoDataBindingModelBuilder {
    HomeHealthBpNoDataBindingModelBuilder item(HealthBpItem item);
    HomeHealthBpNoDataBindingModelBuilder onBind();
    HomeHealthBpNoDataBindingModelBuilder withBpEmptyId();
}
