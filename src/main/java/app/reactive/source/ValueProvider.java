/*
 * Single-method interface that exposes a k_2 source typed by T.
 */
package app.reactive.source;

import zj.k_2;

public interface ValueProvider<T> {
    k_2<T> getSource();
}
