/*
 * Mutable box whose constructor casts its argument to T unchecked.
 */
package app.camera;

public final class ValueHolder<T> {

    public T value;

    public ValueHolder(Object value) {
        this.value = (T) value;
    }
}
