package app.epoxy.models;

import healthcard.HealthEdit;

/** Builder side of the edit card's model (the Epoxy processor generates it); the setters chain. */
public interface HealthFragmentItemEditModelBuilder {
    HealthFragmentItemEditModelBuilder setItem(HealthEdit item);

    HealthFragmentItemEditModelBuilder setDefaultItem();
}
