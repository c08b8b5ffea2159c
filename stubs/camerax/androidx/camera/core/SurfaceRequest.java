package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's SurfaceRequest (CameraX is not served here; Robolectric has no camera):
 * a request for a Surface of one resolution, which keeps the surface it is given together with the
 * provider's release callback.
 */
public final class SurfaceRequest {
    private final Size resolution;
    private Surface surface;
    private Executor executor;
    private Consumer<Result> resultListener;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }

    /** What became of a provided surface. */
    public static final class Result {
    }
}
