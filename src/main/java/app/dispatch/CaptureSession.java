/*
 * Holds the executor it was given, an active flag that starts false, and its own SyncState.
 */
package app.dispatch;

import camera.CameraProperties;

import java.util.concurrent.Executor;

public final class CaptureSession {
    public final Executor executor;
    public boolean active = false;
    public final SyncState state = new SyncState();

    public CaptureSession(CaptureController captureController, CameraProperties cameraProperties, Executor executor) {
        this.executor = executor;
    }

}
