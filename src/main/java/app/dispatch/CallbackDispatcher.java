/*
 * Bundles several callbacks behind one class, each reading two captured objects whose types depend
 * on kind. Each method reads kind on its own terms: attachCompleter treats 0 as a zoom request and
 * anything else as surface provisioning, h treats 7 as a feedback history item and anything else
 * as a pressure tip, invoke splits 3, 4 and the rest across three analytics events, and onCallback
 * ignores kind. A given kind therefore only makes sense through the interface it was built for,
 * and any other pairing fails at a cast with ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.view.Surface;

import androidx.camera.core.impl.Config;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks3.Log2;
import app.callbacks3.ZoomSetting;

import app.epoxy.models.SeltaLixHistoryBindingModel;
import app.epoxy.models.FooterModel;
import app.epoxy.models.PressureTipData;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDKCallback;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.health.yanhe.adapter.DevicesAdapter;
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;
import com.health.yanhe.feedback.controller.FeedbackChatHistoryController;
import com.health.yanhe.share.ShareHelper;
import com.health.yanhe.sleep2.SleepChartAxisHelper;

import app.camera.internal.NullChecks;

import executors.ExecutorHolder;

import logging.Logger3;

import listener.SurfaceResultCallback;

import functions.Function1;

import java.util.Objects;

public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, Config.b_2, ListenerSet.Event,
        DevicesAdapter.OnDeviceClickListener, com.airbnb.epoxy.x0_2, ShareSDKCallback {
    // Selects which of the wrapped callbacks this instance performs.
    public final int kind;
    /**
     * First captured object, cast per branch.
     */
    public final Object first;
    /**
     * Second captured object, cast in the same branch as first.
     */
    public final Object second;

    public CallbackDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only kind 0 takes the zoom path below; every other value, such as 3 or 7, is treated as
        // a surface request and cast accordingly.
        if (this.kind != 0) {
            androidx.camera.view.f_2 textureView = (androidx.camera.view.f_2) this.first;
            Surface surface = (Surface) this.second;
            // Fails with NullPointerException before logging or handing over the surface if no
            // view object was captured.
            Objects.requireNonNull(textureView);
            Log2.log("TextureViewImpl", "Surface set on Preview.");
            // Hands the surface over on the default executor and wraps the completer so the result
            // callback can complete the future.
            textureView.h.a(surface, ExecutorHolder.defaultExecutor(), new SurfaceResultCallback(completer, 1));
            // The label names both the request and the surface so the future can be traced in
            // logs.
            return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
        }
        ZoomController zoomController = (ZoomController) this.first;
        ZoomSetting zoomSetting = (ZoomSetting) this.second;
        // Zoom work runs on the controller's own executor, so this returns the label at once and
        // leaves the completer with ZoomRatioTask.
        zoomController.executor.execute(new ZoomRatioTask(zoomController, completer, zoomSetting));
        return "setZoomRatio";
    }

    @Override
    public void h(com.airbnb.epoxy.u_2 controller2, Object object2, int _int) {
        // The test is for inequality: kind 7 binds a feedback history item, any other kind binds a
        // pressure tip.
        if (this.kind != 7) {
            PressureTipData pressureTipData = (PressureTipData) this.first;
            Context context = (Context) this.second;
            FooterModel footerModel = (FooterModel) controller2;
            // Only the tip data, context and holder object are passed on; the position argument is
            // not used on this path.
            SleepChartAxisHelper.bindPressureTip(pressureTipData, context, (com.airbnb.epoxy.j_2.a_2) object2);
            return;
        }
        FeedbackChatHistoryController.onHistoryItemBound((FeedbackChatHistoryController) this.first,
                (FeedBackChatHistoryItem) this.second, (SeltaLixHistoryBindingModel) controller2,
                (com.airbnb.epoxy.j_2.a_2) object2, _int);
    }

    @Override
    public final void invoke(Object object) {
        AnalyticsListener analyticsListener = (AnalyticsListener) object;
        // Kinds 3 and 4 pick metadata and decoder counters; any other kind treats second as an
        // Exception.
        switch(this.kind) {
            case 3:
                AnalyticsCollector.O((AnalyticsListener.EventTime) this.first,
                        (Metadata) this.second, analyticsListener);
                break;
            case 4:
                AnalyticsCollector.n((AnalyticsListener.EventTime) this.first,
                        (DecoderCounters) this.second, analyticsListener);
                break;
            default:
                AnalyticsCollector.w((AnalyticsListener.EventTime) this.first,
                        (Exception) this.second, analyticsListener);
        }
    }

    @Override
    public void onCallback(Object obj) {
        Platform platform = (Platform) this.first;
        Function1 function1 = (Function1) this.second;
        Boolean bool = (Boolean) obj;
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        // A missing action fails here, before anything is logged.
        NullChecks.checkParameter(function1, "$action");
        // The result is logged before its own null check, so a null result still appears as "null"
        // in the log.
        Logger3.tag("ShareHelper").log("checkPlatformValid " + platform + " " + bool);
        NullChecks.checkValue(bool, "valid");
        // Only a non-null Boolean reaches the action.
        function1.invoke(bool);
    }
}
