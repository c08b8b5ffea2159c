/*
 * Declares a public interface with no methods, constants or supertypes.
 */
package app.epoxy.models;

public interface BindingModelMarkerA2 {
}
