/*
 * Declares no methods or constants, so implementing it adds no obligations.
 */
package app.epoxy.models;

public interface MarkerInterfaceD {

}
