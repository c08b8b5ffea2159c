package androidx.camera.core.impl;

/** Stand-in for CameraX's CaptureConfig (CameraX is not served here): the type the options hold. */
public final class CaptureConfig {
    /** Turns a use case config into capture settings. */
    public interface OptionUnpacker {
    }
}
