package app.epoxy.models;

/**
 * Declares no members, so implementing it adds no methods to write.
 */
public interface EntryMarker {
}
