/*
 * Stateless singleton listener that logs the outcome of a PixelCopy request under the tag
 * SurfaceViewImpl.
 */
package app.callback;

import android.view.PixelCopy;

import app.callbacks3.Log2;

public final class PixelCopyLogger implements PixelCopy.OnPixelCopyFinishedListener {
    public PixelCopyLogger() {}
    public static final PixelCopyLogger INSTANCE = new PixelCopyLogger();
    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // PixelCopy.SUCCESS is 0, and any other result is logged as a warning that includes its
        // code.
        if (copyResult == 0) {
            Log2.debug("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
        } else {
            Log2.warn("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + copyResult);
        }
    }
}
