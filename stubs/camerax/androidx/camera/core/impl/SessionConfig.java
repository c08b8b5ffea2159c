package androidx.camera.core.impl;

/** Stand-in for CameraX's SessionConfig (CameraX is not served here): the type the options hold. */
public final class SessionConfig {
    /** Turns a use case config into session settings. */
    public interface OptionUnpacker {
    }
}
