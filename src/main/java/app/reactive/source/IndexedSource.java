/*
 * BaseSource extension that adds indexOf, which maps one int to another int.
 */
package app.reactive.source;

public interface IndexedSource<T> extends BaseSource<T> {
    int indexOf(int index);
}
