/*
 * Declares an empty interface with no methods, so implementing it only tags the type.
 */
package app.epoxy.models;

public interface ModelMarkerA {
}
