/*
 * Declares an empty interface with no methods, constants or state.
 */
package app.epoxy.models;

public interface EpoxyModelMarkerJ {
}
