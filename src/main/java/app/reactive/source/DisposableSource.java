/*
 * ValueStream extension that adds one isActive query for implementers to answer.
 */
package app.reactive.source;

import rxcore.ValueStream;

public interface DisposableSource<T> extends ValueStream<T> {
    boolean isActive();
}
