/*
 * Serves two callback roles, and each role reads the same three untyped constructor values as
 * different types. As a ListenerSet.Event it casts them to an event time, load info and media data
 * and forwards them with the listener to AnalyticsCollector.s. As a CallbackToFutureAdapter
 * resolver it casts them to a view object, a CameraHandle and a list, and wires a
 * CaptureResultCallback for the completer.
 */
package app.callback;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks3.CameraHandle;
import app.factory.CallbackHost;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;
import java.util.Objects;

import navigation.AlarmNavigation;

public final class LoadEventDispatcher implements ListenerSet.Event, CallbackToFutureAdapter.Resolver {

    public LoadEventDispatcher(Object eventTime, Object loadInfo, Object mediaData) {
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    public final Object eventTime;
    public final Object loadInfo;
    public final Object mediaData;

        @Override
    // ListenerSet.Event: dispatch AnalyticsCollector.s to listener
    public final void invoke(Object listener) {
        // A ClassCastException is thrown here if the instance was built with the capture-side
        // values.
        AnalyticsCollector.s((AnalyticsListener.EventTime) eventTime, (LoadEventInfo) loadInfo, (MediaLoadData) mediaData, (AnalyticsListener) listener);
    }
    @Override
    // Registers a capture callback that completes the given completer
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    androidx.camera.view.a_2 this$0 = (androidx.camera.view.a_2) eventTime;
    CameraHandle imageCaptureFuture = (CameraHandle) loadInfo;
    List captureFutures = (List) mediaData;
        // Throws NullPointerException before anything is added or registered when eventTime was
        // null.
        Objects.requireNonNull(this$0);
        CaptureResultCallback imageCaptureRequest = new CaptureResultCallback(completer, imageCaptureFuture);
        // The callback goes into the caller's list first and is then registered on the handle with
        // AlarmNavigation's callback executor; the handle must also be a CallbackHost or the cast
        // fails.
        captureFutures.add(imageCaptureRequest);
        ((CallbackHost) imageCaptureFuture).addCallback(AlarmNavigation.callbackExecutor(), imageCaptureRequest);
        // CallbackToFutureAdapter uses the returned string as the debug tag of the future.
        return "waitForCaptureResult";
    }
}
