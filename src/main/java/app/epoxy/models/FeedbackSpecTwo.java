/*
 * Declares an empty interface, so implementing it adds no obligations.
 */
package app.epoxy.models;

public interface FeedbackSpecTwo {
}
