package app.epoxy.models;

import healthcard.HealthBpItem;

/** Builder side of the step card's model (the Epoxy processor generates it); the setters chain. */
public interface StepItemModelBuilder {
    StepItemModelBuilder setItem(HealthBpItem item);
    StepItemModelBuilder resetBoundListener();
}
