/*
 * Declares an empty marker interface; implementing it adds no members.
 */
package app.epoxy.models;

public interface ModelLabelK {}
