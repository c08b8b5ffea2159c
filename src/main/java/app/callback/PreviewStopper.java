/*
 * Carries three untyped values that two unrelated callbacks read as different types. invoke casts
 * them to an event time, a format and a reuse evaluation and forwards them to
 * AnalyticsCollector.Y. a() casts them to an outer PreviewView$a, a view object and a
 * CameraInternal. It then resets the stream state to IDLE if this view is still current, cancels
 * any pending future, and detaches the view's entry from the camera's observer registry,
 * scheduling follow-up work for it.
 */
package app.callback;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import app.dispatch.KindRunnable;
import app.factory.ObserverRegistry;
import app.util3.ScheduledExecutor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import navigation.AlarmNavigation;

// Stop preview callback
public final class PreviewStopper implements androidx.camera.view.c_2.a_2, ListenerSet.Event {

    public PreviewStopper(Object eventTime, Object previewView, Object camera) {
        this.eventTime = eventTime;
        this.previewView = previewView;
        this.camera = camera;
    }

    public final Object eventTime;
    public final Object previewView;
    public final Object camera;

    @Override
    // ListenerSet.Event: dispatch AnalyticsCollector.Y to listener
    public final void invoke(Object listener) {
        AnalyticsCollector.Y((AnalyticsListener.EventTime) eventTime, (Format) previewView, (DecoderReuseEvaluation) camera, (AnalyticsListener) listener);
    }
    @Override
    public final void a() {
        PreviewView$a this$1 = (PreviewView$a) eventTime;
        androidx.camera.view.a_2 this$0 = (androidx.camera.view.a_2) previewView;
        CameraInternal camera = (CameraInternal) this.camera;
        // The stream state moves to IDLE only when the compare-and-set swaps this$0 out for null;
        // if another object has replaced it, the state is left alone.
        if (this$1.this$0.f.compareAndSet(this$0, null)) {
            this$0.a(PreviewView.StreamState.IDLE);
        }
        Future listenableFuture = this$0.e;
        if (listenableFuture != null) {
            // cancel(false) lets a task that has already started run to the end; clearing the
            // field means a later stop finds nothing to cancel.
            listenableFuture.cancel(false);
            this$0.e = null;
        }
        ObserverRegistry cameraQuirkCloseHandler = (ObserverRegistry) camera.m();
        synchronized (cameraQuirkCloseHandler.observers) {
            // Removal and deactivation happen under the observers lock, so only a caller that gets
            // a non-null entry deactivates it and submits the KindRunnable.
            ObserverRegistry.Entry surfaceViewQuirkCloseHelper = (ObserverRegistry.Entry) cameraQuirkCloseHandler.observers.remove(this$0);
            if (surfaceViewQuirkCloseHelper != null) {
                surfaceViewQuirkCloseHelper.active.set(false);
                ScheduledExecutorService executor = AlarmNavigation.scheduledExecutor();
                KindRunnable kindRunnable = new KindRunnable(cameraQuirkCloseHandler, surfaceViewQuirkCloseHelper, 7);
                ((ScheduledExecutor) executor).execute(kindRunnable);
            }
        }
    }
}
