/*
 * Empty interface declaring no methods, so implementing it adds no behaviour.
 */
package app.epoxy.models;

public interface BindingModelMarkerOl {
}
