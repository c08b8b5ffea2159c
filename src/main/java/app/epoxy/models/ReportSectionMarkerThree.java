/*
 * Declares no methods; implementing it adds nothing but the type itself.
 */
package app.epoxy.models;

public interface ReportSectionMarkerThree {
}
