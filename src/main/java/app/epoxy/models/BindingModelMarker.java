/*
 * Declares no members, so implementing it only tags a type with it.
 */
package app.epoxy.models;

public interface BindingModelMarker {
}
