package app.epoxy.models;

import healthcard.HealthBpItem;

/** Builder side of the sport card's model (the Epoxy processor generates it); the setters chain. */
public interface SportItemModelBuilder {
    SportItemModelBuilder setItem(HealthBpItem item);
    SportItemModelBuilder setSport(String sport);
    SportItemModelBuilder setEmptyBoundListener();
}
