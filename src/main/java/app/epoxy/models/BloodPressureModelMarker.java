/*
 * An empty interface with no members, adding no behaviour to implementers.
 */
package app.epoxy.models;

public interface BloodPressureModelMarker {
}
