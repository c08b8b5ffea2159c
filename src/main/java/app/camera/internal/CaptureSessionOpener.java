/*
 * Waits for every pending capture future before opening a capture session. When a StartQuirk is
 * present, it also exposes startFuture, built through MultiCallback. captureCallback and the
 * completer field share state: a started capture resolves the stored completer with null, and an
 * aborted sequence marks it and cancels it. Either callback then clears the field, so later
 * callbacks find nothing to resolve. Without the quirk, startFuture comes from
 * Futures.immediate(null) instead.
 */
package app.camera.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import config.CaptureSessionConfig;

import java.util.ArrayList;
import java.util.List;

import app.handlers.MultiCallback;
import quirks.StartQuirk;
import util.AlarmNavigation;
import futures.ChainedFuture;
import futures.Futures;

public final class CaptureSessionOpener {
    public final Object lock = new Object();
    public final ListenableFuture<Void> startFuture;
    public final boolean supportsStart;
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            CallbackToFutureAdapter.a_2<Void> completer = CaptureSessionOpener.this.completer;
            if (completer != null) {
                completer.d = true;
                CallbackToFutureAdapter.c_2<Void> pending = completer.b;
                if (pending != null && pending.b.cancel(true)) {
                    completer.c();
                }
                // Cleared after an abort, as after a start, so each stored completer is acted on
                // at most once.
                CaptureSessionOpener.this.completer = null;
            }
        }

        @Override
        public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            CallbackToFutureAdapter.a_2<Void> completer = CaptureSessionOpener.this.completer;
            if (completer != null) {
                // Resolved with null because the future's type is Void.
                completer.b(null);
                CaptureSessionOpener.this.completer = null;
            }
        }
    };
    public boolean released;
    public CallbackToFutureAdapter.a_2<Void> completer;

    public CaptureSessionOpener(CalendarScheduleHelper quirks) {
        this.supportsStart = quirks.containsInstanceOf(StartQuirk.class);
        if (supportsStart) {
            this.startFuture = CallbackToFutureAdapter.a(new MultiCallback(this, 1));
        } else {
            this.startFuture = Futures.immediate(null);
        }
    }

    /**
     * Gathers each entry's j() value and passes the list to Futures.allOf. Once that resolves,
     * OpenSessionFunction opens the session on AlarmNavigation's executor. An empty captureList
     * hands allOf an empty list.
     */
    public final ListenableFuture<Void> openSession(CameraDevice cameraDevice, CaptureSessionConfig config, List<DeferrableSurface> surfaces,
            List<androidx.camera.camera2.internal.m_2> captureList, SessionListener callback) {
        List futures = new ArrayList();
        for (androidx.camera.camera2.internal.m_2 capture : captureList) {
            futures.add(capture.j());
        }
        return ChainedFuture.from(Futures.allOf(futures))
                .transform(new OpenSessionFunction(callback, cameraDevice, config, surfaces), AlarmNavigation.getExecutor());
    }

    /**
     * Has no methods of its own. OpenSessionFunction casts the listener to a concrete androidx
     * type, so other implementations fail there.
     */
    public interface SessionListener {
    }
}
