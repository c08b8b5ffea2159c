package androidx.camera.core.impl;

/** Stand-in for CameraX's Quirk (CameraX is not served here): a device-specific workaround. */
public interface Quirk {
}
