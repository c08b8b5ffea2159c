/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.epoxy.models;

public interface PlaceholderModelTypeD {
}
