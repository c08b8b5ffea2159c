package androidx.camera.core;

/** Stand-in for CameraX's CameraSelector (CameraX is not served here): the type a use case option holds. */
public final class CameraSelector {
}
