/*
 * Declares an interface with nothing in it beyond its name.
 */
package app.epoxy.models;

public interface ModelMarkerThree2 {
}
