package app.epoxy.models;

/**
 * Declares no members; it serves only as a type for classes to implement.
 */
public interface TileMarker {
}
