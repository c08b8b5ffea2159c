package app.epoxy.models;

/**
 * Declares no members; it has meaning only through the classes implementing it.
 */
public interface SectionMarker {
}
