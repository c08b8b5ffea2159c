/*
 * Declares no members; it only carries the type parameters T and D.
 */
package future;

public interface Composable<T, D> {
}
