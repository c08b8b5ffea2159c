/*
 * Packs several unrelated callbacks into one class: the constructor stores two opaque objects and
 * a kind number, and each interface method casts those objects back to the types it needs before
 * forwarding to the real handler. attachCompleter switches on kind to hand a
 * CallbackToFutureAdapter completer to a still capture, a surface reference, a sized surface
 * future or camera initialization, while the other methods each forward to one fixed handler.
 * Whoever builds an instance must pair kind with payload and context of matching types, since a
 * mismatch only shows up as a ClassCastException when the callback fires.
 */
package app.dispatch;

import android.util.Size;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.epoxy.models.MineFriendItemBindingModel;

import ble.callback.SingleStepHandler;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.newui.controller.MineFriendController;
import com.health.yanhe.net.api.respond.FollowUserInfok;

import event.StatusEvent;

import app.camera.internal.NullChecks;

import executors.ExecutorHolder;

import bus.EventBus;

import step.StepData;

import surface.SizedSurfaceFuture;

import threads.Tasks;

import ui.SportAdapter;

import futures.ChainedFuture;
import futures.Futures;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public final class ActionDispatcher implements CallbackToFutureAdapter.Resolver, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, com.airbnb.epoxy.x0_2, SportAdapter.SportCallback,
        AsyncOperationListener {
    // Selects which of the wrapped callbacks this instance performs.
    public final int kind;
    /**
     * First captured object, whose runtime type depends on kind and on which interface method is
     * later called.
     */
    public final Object payload;
    /**
     * Second captured object, cast in the same branch as payload.
     */
    public final Object context;

    public ActionDispatcher(Object obj, Object obj2, int _kind) {
        this.kind = _kind;
        this.payload = obj;
        this.context = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string is only the debug label CallbackToFutureAdapter gives the future;
        // the real work is handing the completer to something that will resolve it later.
        switch(this.kind) {
            case 0:
                CameraCaptureState.CaptureActionQueue captureActionQueue = (CameraCaptureState.CaptureActionQueue) this.payload;
                androidx.camera.core.impl.f_2.a_2 captureBuilder = (androidx.camera.core.impl.f_2.a_2) this.context;
                // Fails with NullPointerException if no queue was captured, before any callback is
                // registered.
                Objects.requireNonNull(captureActionQueue);
                captureBuilder.b(new CaptureCompleterCallback(completer));
                return "submitStillCapture";
            case 1:
                AtomicReference atomicReference = (AtomicReference) this.payload;
                String str = (String) this.context;
                // Publishes the completer to whoever shares this AtomicReference; for example a
                // context of "preview" labels the future "preview-Surface".
                atomicReference.set(completer);
                return str + "-Surface";
            case 2:
                SizedSurfaceFuture surfaceFuture = (SizedSurfaceFuture) this.payload;
                Size size = (Size) this.context;
                // Stores the completer on the future object itself, and the label carries the size
                // and hash code to tell instances apart in logs.
                surfaceFuture.completer = completer;
                return "SettableFuture size: " + size + " hashCode: " + surfaceFuture.hashCode();
            // Any kind other than 0, 1 or 2 lands here.
            default:
                androidx.camera.lifecycle.e_2 cameraProvider = (androidx.camera.lifecycle.e_2) this.payload;
                CameraX cameraX = (CameraX) this.context;
                // Building the chain inside a block synchronized on cameraProvider.a keeps it from
                // interleaving with other code locked on that same object.
                synchronized (cameraProvider.a) {
                    // Transforms the provider's pending future with a step bound to cameraX, then
                    // attaches a callback carrying the completer, both on the default executor.
                    Futures.addCallback(ChainedFuture.from(cameraProvider.c).transform(
                            new androidx.camera.lifecycle.c_2(cameraX), ExecutorHolder.defaultExecutor()),
                            new androidx.camera.lifecycle.d_2(completer, cameraX), ExecutorHolder.defaultExecutor());
                }
                return "ProcessCameraProvider-initializeCameraX";
        }
    }

    @Override
    public void h(com.airbnb.epoxy.u_2 controller2, Object object2, int _int) {
        MineFriendController.onFriendItemBound((FollowUserInfok) this.payload,
                (MineFriendController) this.context, (MineFriendItemBindingModel) controller2,
                (com.airbnb.epoxy.j_2.a_2) object2, _int);
    }

    @Override
    public void invoke(Object object) {
        // Forwards the captured event time and player commands together with the listener being
        // notified; kind is not consulted here either.
        AnalyticsCollector.c((AnalyticsListener.EventTime) this.payload,
                (Player.Commands) this.context, (AnalyticsListener) object);
    }

    @Override
    public void invoke(Object object, FlagSet flagSet) {
        // Forwards the captured collector and player with the listener and the FlagSet that
        // ListenerSet passes in.
        AnalyticsCollector.f((AnalyticsCollector) this.payload,
                (Player) this.context, (AnalyticsListener) object, flagSet);
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
        // The operation argument is not read; the step values come from the captured payload.
        SingleStep singleStep = (SingleStep) this.payload;
        SingleStepHandler singleStepHandler = (SingleStepHandler) this.context;
        NullChecks.checkParameter(singleStep, "$todayStep");
        NullChecks.checkParameter(singleStepHandler, "this$0");
        StepData stepData = new StepData();
        stepData.currentStep = singleStep.getCurrentStep();
        stepData.targetStep = singleStep.getTargetStep();
        // Narrowing keeps only the low 32 bits, so a value above Integer.MAX_VALUE wraps, e.g.
        // 4294967297 becomes 1; a null Long throws NullPointerException when unboxed.
        stepData.dayTimestamp = (int) singleStep.getDayTimestamp().longValue();
        // The event is posted before the follow-up task is submitted, so posting does not wait on
        // that task.
        EventBus.getDefault().post(new StatusEvent<>(5, stepData));
        // Queues further work with the same step and handler through DispatchRunnable kind 22.
        Tasks.execute(new DispatchRunnable(singleStep, singleStepHandler, 22));
    }
}
