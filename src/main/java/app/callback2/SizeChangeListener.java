package app.callback2;

/**
 * Told the new size of a view, in pixels.
 */
public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
