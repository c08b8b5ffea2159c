/*
 * Empty marker interface: implementing it adds only the type, with no methods.
 */
package app.epoxy.models;

public interface ReportSectionMarker {
}
