package app.epoxy.models;

/**
 * Declares no members; it serves only as a type that classes implement.
 */
public interface FrameMarker {
}
