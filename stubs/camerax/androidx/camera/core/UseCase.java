package androidx.camera.core;

/** Stand-in for CameraX's UseCase (CameraX is not served here): the event callback type only. */
public abstract class UseCase {
    /** Told when the use case is attached to or detached from a camera. */
    public interface EventCallback {
    }
}
