/*
 * Declares no members, so implementing it adds nothing a type must provide.
 */
package app.epoxy.models;

public interface ModelMarker {
}
