/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package app.epoxy.models;

public interface EmptyMarkerInterface5 {
}
