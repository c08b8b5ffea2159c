/*
 * Declares an interface with no members, so it carries no contract.
 */
package app.epoxy.models;

public interface ModelMarkerFour {
}
