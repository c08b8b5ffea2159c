package androidx.camera.core;

/** Stand-in for CameraX's Preview (CameraX is not served here): the surface provider type only. */
public final class Preview {
    /** Hands a Surface to a preview that asks for one. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
