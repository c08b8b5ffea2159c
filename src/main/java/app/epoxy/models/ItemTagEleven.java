/*
 * Marker interface with no members; any class may implement it.
 */
package app.epoxy.models;

public interface ItemTagEleven {
}
