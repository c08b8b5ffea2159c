/*
 * Declares an empty final type with no fields or methods.
 */
package app.gartaro.ota;

public final class IdleTask {
}
