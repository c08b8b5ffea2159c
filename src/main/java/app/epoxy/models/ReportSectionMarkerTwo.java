/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.epoxy.models;

public interface ReportSectionMarkerTwo {
}
