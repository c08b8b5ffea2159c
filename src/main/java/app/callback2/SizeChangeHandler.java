/*
 * Abstract base that leaves onSizeChanged(width, height) for subclasses to implement.
 */
package app.callback2;

public abstract class SizeChangeHandler implements SizeChangeListener {
    public abstract void onSizeChanged(int width, int height);
}
