/*
 * Declares an empty interface, so it adds no methods to any type that implements it.
 */
package app.epoxy.models;

public interface SwitchModelMarker {
}
