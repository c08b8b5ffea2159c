/*
 * An empty interface: no methods, so implementing it adds no obligations.
 */
package app.epoxy.models;

public interface EmptyMarkerB {
}
