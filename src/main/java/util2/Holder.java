/*
 * Holds one static Handle reference, and Handle itself declares no methods.
 */
package util2;

public final class Holder {
    public static Holder.Handle handle;

    public interface Handle {
    }
}
