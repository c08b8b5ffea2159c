/*
 * Marker interface with no members; implementing it adds no methods or behaviour.
 */
package app.epoxy.models;

public interface ModelMarker2 {
}
