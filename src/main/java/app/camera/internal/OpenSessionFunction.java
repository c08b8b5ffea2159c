/*
 * Serves as the chaining step of CaptureSessionOpener.openSession. apply ignores its input and
 * calls CaptureSessionImpl.openSession with the device, config and surfaces captured at
 * construction.
 */
package app.camera.internal;

import android.hardware.camera2.CameraDevice;

import com.google.common.util.concurrent.ListenableFuture;

import config.CaptureSessionConfig;

import java.util.List;

import futures.FutureFunction;
import session.CaptureSessionImpl;

public final class OpenSessionFunction implements FutureFunction {
    public final CaptureSessionOpener.SessionListener sessionCallback;
    public final CameraDevice device;
    public final CaptureSessionConfig config;
    public final List surfaces;

    public OpenSessionFunction(CaptureSessionOpener.SessionListener callback, CameraDevice device, CaptureSessionConfig config, List surfaces) {
        this.sessionCallback = callback;
        this.device = device;
        this.config = config;
        this.surfaces = surfaces;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        CaptureSessionOpener.SessionListener cb = this.sessionCallback;
        CameraDevice dev = this.device;
        CaptureSessionConfig cfg = this.config;
        List surfs = this.surfaces;
        // The combined result of the waited futures is cast but never read, so only their
        // completion matters here.
        List results = (List) input;
        // The listener must be an androidx b_2 whose b field is a CaptureSessionImpl; any other
        // SessionListener throws ClassCastException.
        return CaptureSessionImpl.openSession((CaptureSessionImpl) ((androidx.camera.camera2.internal.b_2) cb).b, dev, cfg, surfs);
    }
}
