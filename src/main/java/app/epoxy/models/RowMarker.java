package app.epoxy.models;

/**
 * Declares no members; it has meaning only as a type that classes implement.
 */
public interface RowMarker {
}
