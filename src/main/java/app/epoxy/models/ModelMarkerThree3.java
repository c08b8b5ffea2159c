/*
 * An empty interface with no members; implementing it requires no methods.
 */
package app.epoxy.models;

public interface ModelMarkerThree3 {}
