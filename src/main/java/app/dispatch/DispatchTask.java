/*
 * Packs many small callbacks into one Runnable. The constructor stores a target, an argument and
 * an integer id, and run switches on the id to cast both objects and perform one action. The
 * actions cover camera device, session and image-capture callbacks, media-player event dispatch,
 * share-bitmap capture in health screens before a follow-up action, dialog and keyboard handling,
 * packet writes, a device-info check for a connection, and saving heat data. Each id expects
 * specific types for target and argument. A mismatch fails with ClassCastException inside run, on
 * whatever thread runs the task.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageSaver;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.l_2$c;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.ActivityHrvBinding;
import app.databinding.StepMonthBinding;
import app.factory.CaptureFailureListener;
import app.net.DaoManager;
import app.transfer.DeviceInfoStore;
import app.transfer.TransferMessages;

import bus.EventBus;

import camera.CameraDeviceCallbacks;
import camera.CaptureSessionCallbacks;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.health.yanhe.base2.BaseHealthDataWeekFragment;
import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.hrv.HrvActivity;
import com.health.yanhe.share.ShareHelper;
import com.health.yanhe.step.StepMonthFrag;

import connection.DeviceConnection;

import device.EventDispatcher;
import device.HandlerHolder;

import dialog.DialogHost;
import dialog.LoadingDialog;

import app.dialog2.DialogHolder;

import event.StatusEvent;

import eventhub.EventHub;

import functions.Action;

import listener.CaptureCallbackPair;

import logging.Logger;

import preview.TransformationListener;

import tasks.Releasable;

import app.transfer3.ToastEvent;

import upload.HeatDataSync;

import util.AlarmNavigation;

import views.ViewIterator;
import views.ViewSequence;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: ids 0 to 20 have their own cases, and any other value, including
     * a negative one, takes the heat-data default branch.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    @Override
    public void run() {
        int taskIdentifier = taskId;
        switch (taskIdentifier) {
            case 0: {
                ((CaptureFailureListener) target).onCaptureFailed((CameraCaptureFailure) argument);
                break;
            }
            case 1: {
                CaptureSessionCallbacks.SessionStateCallback sessionStateCallback = (CaptureSessionCallbacks.SessionStateCallback) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) argument;
                // The session and device cases call through the callback field wrapped by the
                // holder, not through the holder itself.
                sessionStateCallback.callback.onConfigureFailed(cameraCaptureSession);
                break;
            }
            case 2: {
                ((CameraDeviceCallbacks.DeviceStateCallbackHolder) target).callback.onOpened((CameraDevice) argument);
                break;
            }
            case 3: {
                // A new result object is built for each dispatch and handed to onImageSaved of the
                // listener reached through the saver's save listener.
                ImageSaver.a_2 saveListener = ((ImageSaver) target).f;
                androidx.camera.core.l_2.o_2 results = new androidx.camera.core.l_2.o_2();
                ((l_2$c) saveListener).val$a.onImageSaved(results);
                break;
            }
            case 4: {
                androidx.camera.core.p_2.d_2 provider = (androidx.camera.core.p_2.d_2) target;
                SurfaceRequest request = (SurfaceRequest) argument;
                androidx.camera.core.p_2.c_2 defaults = androidx.camera.core.p_2.t;
                provider.a(request);
                break;
            }
            case 5: {
                androidx.camera.core.q_2.e_2 processor = (androidx.camera.core.q_2.e_2) target;
                // The message and the cause may both be null; concatenation logs a null message as
                // the text null, and callback.b receives both values as they are.
                Throwable error = (Exception) argument;
                String errorMessage = error.getMessage();
                Throwable throwable = error.getCause();
                androidx.camera.core.l_2.i_2 callback = (androidx.camera.core.l_2.i_2) ((androidx.camera.camera2.internal.i_2) processor).b;
                androidx.camera.core.l_2.h_2 defaults = androidx.camera.core.l_2.I;
                Logger.error("ImageCapture", "Processing image failed! " + errorMessage);
                callback.b(2, errorMessage, throwable);
                break;
            }
            case 6: {
                ((TransformationListener) ((SurfaceRequest.d_2) target)).a((SurfaceRequest.c_2) argument);
                break;
            }
            case 7: {
                CaptureCallbackPair callbackPair = (CaptureCallbackPair) target;
                ImageCaptureException exception = (ImageCaptureException) argument;
                boolean hasCallback1 = callbackPair.getCapturedCallback() != null;
                boolean hasCallback2 = callbackPair.getSavedCallback() != null;
                // Exactly one of the two callbacks must be set. A captured callback alone reaches
                // the else branch and calls b, a saved callback alone calls onError, and both or
                // neither throws IllegalStateException. For example, captured non-null and saved
                // null makes this condition false and takes the else branch.
                if (!hasCallback1 || hasCallback2) {
                    if (!hasCallback2 || hasCallback1) {
                        throw new IllegalStateException("One and only one callback is allowed.");
                    }
                    androidx.camera.core.l_2.m_2 savedCallback = callbackPair.getSavedCallback();
                    Objects.requireNonNull(savedCallback);
                    savedCallback.onError(exception);
                } else {
                    androidx.camera.core.l_2.l_3 capturedCallback = callbackPair.getCapturedCallback();
                    Objects.requireNonNull(capturedCallback);
                    capturedCallback.b(exception);
                }
                break;
            }
            case 8: {
                Runnable command = (Runnable) target;
                Releasable releasable = (Releasable) argument;
                try {
                    // release runs in finally, so the Releasable is freed even when the command
                    // throws, and the exception still leaves run after release.
                    command.run();
                } finally {
                    releasable.release();
                }
                break;
            }

            case 9: {
                // Ids 9 to 13 pass the pair straight to static helpers of the ExoPlayer dispatcher
                // and view classes.
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) target,
                        (Exception) argument);
                break;
            }
            case 10: {
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) argument);
                break;
            }
            case 11: {
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) target,
                        (DecoderCounters) argument);
                break;
            }
            case 12: {
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) target,
                        (Exception) argument);
                break;
            }
            case 13: {
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                break;
            }
            case 14: {
                BaseHealthDataWeekFragment fragment = (BaseHealthDataWeekFragment) target;
                Action action = (Action) argument;
                int offset = BaseHealthDataWeekFragment.DEFAULT_OFFSET;
                // Both the bitmap capture and the action are skipped when the fragment has no view
                // or is being removed.
                if (fragment.getView() != null && !fragment.isRemoving()) {
                    // Only a visible fragment refreshes shareBitmap; otherwise the action still
                    // runs with whatever bitmap was stored before.
                    if (fragment.visible) {
                        EpoxyRecyclerView recyclerView = fragment.getBinding().recyclerView;
                        Iterator<View> iterator = ((ViewSequence.Children) ViewSequence.children(recyclerView)).iterator();
                        View childAt;
                        // Find the first child that is the epoxy group container
                        do {
                            ViewIterator viewIterator = (ViewIterator) iterator;
                            if (!viewIterator.hasNext()) {
                                // If no child has the container id, this exception escapes run and
                                // the action below is never invoked.
                                throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                            }
                            childAt = (View) viewIterator.next();
                        } while (childAt.getId() != R.id.epoxy_model_group_child_container);
                        // Only the first matching child is captured, so any later group container
                        // is ignored.
                        fragment.shareBitmap = ShareHelper.INSTANCE.captureView(childAt);
                    }
                    action.invoke();
                }
                break;
            }
            case 15: {
                AlarmVpFrag fragment = (AlarmVpFrag) target;
                DialogHost dialog = (LoadingDialog) argument;
                // Both the fragment's own loading dialog and the passed dialog are dismissed
                // before the failure toast event is posted.
                fragment.dismissLoadingDialog();
                dialog.dismiss();
                EventBus.post(new ToastEvent(R.string.fail, 1));
                break;
            }
            case 16: {
                DialogHolder holder = (DialogHolder) target;
                InputMethodManager imm = (InputMethodManager) argument;
                View inputView = holder.inputView;
                // Focus is requested only when inputView exists, but showSoftInput is called in
                // either case with the same, possibly null, view.
                if (inputView != null) {
                    inputView.requestFocus();
                }
                imm.showSoftInput(holder.inputView, 0);
                break;
            }
            case 17: {
                HrvActivity activity = (HrvActivity) target;
                Action action = (Action) argument;
                int defaultIndex = HrvActivity.DEFAULT_INDEX;

                // Unlike ids 14 and 18, there is no view or removal check here: the bitmap is
                // refreshed only when autoRefresh is set, and the action runs every time.
                if (activity.autoRefresh) {
                    ShareHelper shareHelper = ShareHelper.INSTANCE;
                    ActivityHrvBinding binding = activity.binding;
                    // A null binding throws here, so the action is not invoked on that path.
                    Intrinsics.checkNotNull(binding);
                    ConstraintLayout container = binding.content.clShare;
                    activity.shareBitmap = shareHelper.captureView(container);
                }
                action.invoke();
                break;
            }
            case 18: {
                StepMonthFrag fragment = (StepMonthFrag) target;
                Action action = (Action) argument;
                StepMonthFrag.Companion companion = StepMonthFrag.companion;
                if (fragment.getView() != null && !fragment.isRemoving()) {
                    // The share bitmap is retaken only while isFirstLoad is set; the action runs
                    // whenever the view check passes.
                    if (fragment.isFirstLoad) {
                        ShareHelper shareHelper = ShareHelper.INSTANCE;
                        ViewDataBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ConstraintLayout container = ((StepMonthBinding) binding).clShare;
                        fragment.shareBitmap = shareHelper.captureView(container);
                    }
                    action.invoke();
                }
                break;
            }
            case 19: {
                HandlerHolder handler = (HandlerHolder) target;
                TransferMessages.TransferPacket packet = (TransferMessages.TransferPacket) argument;
                // The packet is written through the holder on whichever thread runs this task.
                handler.write(packet);
                break;
            }
            case 20: {
                // Here the target is the device's MAC address string and the argument is the
                // connection.
                String macAddress = (String) target;
                DeviceConnection deviceConnection = (DeviceConnection) argument;
                // Nothing happens when device info exists for the address. A missing entry logs
                // the connection's tag, reports failure to its callback and calls
                // EventDispatcher.dispatch with 0.
                if (DeviceInfoStore.get(macAddress) == null) {
                    AlarmNavigation.log(deviceConnection.tag, "openNotify success check deviceInfoModel is null");
                    deviceConnection.callback.onFailure();
                    EventDispatcher.dispatch(0);
                }
                break;
            }
            default: {
                // Covers every id not listed above; the target must be the heat-data list and the
                // argument a HeatDataSync.
                List<HistoryHeatData> list = (List<HistoryHeatData>) target;
                com.qmuiteam.qmui.arch.effect.a_2 task = (HeatDataSync) argument;

                // Persist the list when it has entries
                if (!list.isEmpty()) {
                    HistoryHeatDataDao dao = DaoManager.daoSession.getHistoryHeatDataDao();
                    // insertOrReplaceInTx writes the whole list in one transaction and replaces
                    // rows that share a key.
                    dao.insertOrReplaceInTx(list);
                }

                // Notify event bus
                EventHub.getDefault().post(new StatusEvent<>(7));

                // Read back un-uploaded entries and deliver to task
                List<HistoryHeatData> unUpload = DaoManager.queryNotUploaded(
                        HistoryHeatData.class,
                        HistoryHeatDataDao.Properties.IsUpload,
                        HistoryHeatDataDao.Properties.UserId
                );
                // This runs even when the list was empty, so rows saved earlier but not uploaded
                // are still handed to task.Z together with their class.
                task.Z(HistoryHeatData.class, unUpload);

                break;
            }
        }
    }

    /**
     * The id comes last, after the target and the argument it is paired with; swapping target and
     * argument would make the casts in run fail.
     */
    public DispatchTask(Object target, Object wrapped, int id) {
        this.taskId = id;
        this.target = target;
        this.argument = wrapped;
    }
}
