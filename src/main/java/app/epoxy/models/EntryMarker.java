package app.epoxy.models;

/**
 * Declares no members; it has meaning only as an implemented type.
 */
public interface EntryMarker {
}
