/*
 * An empty interface: it declares no methods, constants or nested types.
 */
package app.epoxy.models;

public interface ModelMarkerEleven {
}
