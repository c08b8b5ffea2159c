/*
 * Empty marker interface with no methods or constants.
 */
package app.epoxy.models;

public interface ModelMarkerOne {
}
