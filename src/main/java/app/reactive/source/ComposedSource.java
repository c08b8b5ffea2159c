/*
 * Marker type that joins IndexedSource with b_2 and declares no members of its own.
 */
package app.reactive.source;

import bk.b_2;

public interface ComposedSource<T> extends IndexedSource<T>, b_2 {
}
