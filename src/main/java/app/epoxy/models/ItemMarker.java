package app.epoxy.models;

/**
 * Declares no members; implementing it adds a type and no behaviour.
 */
public interface ItemMarker {
}
