/*
 * Joins IndexedSource with StreamControl and adds no members.
 */
package app.reactive.source;

import streams.StreamControl;

public interface ExtendedSource<T> extends IndexedSource<T>, StreamControl {
}
