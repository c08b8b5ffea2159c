package app.epoxy.models;

/**
 * Declares no members; it acts only as a type marker for implementers.
 */
public interface PanelMarker {
}
