/*
 * Runs one of many unrelated callbacks from a single Runnable type, picked by the integer kind,
 * with target and arg cast to whatever that branch needs. The camera branches forward session,
 * surface and save results to listeners. Kind 4 runs a blocking loop that feeds H into z and
 * writes z's output into C, coordinating with other code through shared flags and the lock n.
 * Other branches notify table observers, dispatch media player events, grab share bitmaps from
 * fragments, place the HRV grade indicator, start a BLE connection, and store blood pressure or
 * sleep records before passing the not-yet-uploaded ones to a handler. The branches share no state
 * of their own; everything lives in target and arg.
 */
package app.dispatch

import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.view.ViewGroup
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.VideoCapture
import androidx.concurrent.futures.CallbackToFutureAdapter
import bindings.FragmentBoDayBinding
import bindings.FragmentKcalMonthBinding
import bindings.FragmentStepDayBinding
import app.databinding.FragmentStepWeekBinding
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.bloodoxygen.BoDayFrag
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao
import com.health.yanhe.heat.KcalMonthFrag
import com.health.yanhe.hrv.HrvActivity
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.StepDayFrag
import com.health.yanhe.step.StepWeekFrag
import com.tormeria.sdk.ble.lib.BleManager
import app.net.DaoManager
import app.sync.SleepDataReadTask
import ble.BleDevice
import ble.callback.BloodPressureHandler
import ble.callback.SleepHistoryResponse
import ble.scan.BleScanAndConnectCallback
import callback.Action as ActionCallback
import capture.CaptureSessionCallbacks
import event.StatusEvent
import eventbus.EventBus
import fonts.FontResources
import futures.Futures
import invalidation.MultiInstanceClient
import listener.CaptureCallbackPair
import logging.CameraLog
import processing.RequestForwarder
import shrink.Casts
import text.StringBuilders
import time.DateTimes
import views.ViewGroups
import org.joda.time.DateTime
import java.util.Arrays

/**
 * 按 [kind] 分发执行的 Runnable，[target] 与 [arg] 为各分支的参数。
 */
class KindRunnable(
    val target: Any?,
    val arg: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Reads kind once and runs exactly one branch. Kinds 0 to 23 have their own branches, and
     * every other value, negatives included, goes to the else branch. A target or arg of the wrong
     * type fails with ClassCastException at the cast, or with the generic List casts, later when
     * an element is read.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as CameraSessionController
                val completer = arg as CallbackToFutureAdapter.Completer<Void>
                // The id returned by submitSessionConfig is passed to SessionUpdateResolver, and
                // the completer the caller holds is settled with that resolver future's outcome,
                // success or failure.
                val sessionUpdateId = controller.submitSessionConfig()
                Futures.propagate(
                    CallbackToFutureAdapter.getFuture(SessionUpdateResolver(controller, sessionUpdateId)),
                    completer,
                )
            }
            1 -> (target as androidx.camera.core.impl.r_2.c_2).a()
            // Passes arg, cast to the capture session, to the wrapped callback's onReady.
            2 -> (target as CaptureSessionCallbacks.SessionStateCallback).callback.onReady(arg as CameraCaptureSession)
            3 -> (target as SurfaceRequest.d_2)
                .a(arg as SurfaceRequest.c_2)
            4 -> {
                // 音频编码循环：读取录音数据送入编码器，并把编码输出写入混流器
                val videoCapture = target as VideoCapture
                // savedCallback is only used after the loop, to report stop failures.
                val savedCallback = arg as VideoCapture.f_2
                // endOfStream is set only from output buffer flags; lastTimeUs holds the timestamp
                // of the last kept output buffer and is used for the ordering check below.
                var endOfStream = false
                var lastTimeUs = 0L
                while (!endOfStream && videoCapture.J) {
                    // When p reads true it is reset and J is cleared. The next input queued below
                    // then carries flag 4 (MediaCodec's end-of-stream flag), and the outer loop
                    // ends after this pass.
                    if (videoCapture.p.get()) {
                        videoCapture.p.set(false)
                        videoCapture.J = false
                    }
                    // Both z and H must be non-null; otherwise the pass does no work.
                    if (videoCapture.z != null && videoCapture.H != null) {
                        try {
                            // A timeout of -1 makes dequeueInputBuffer wait with no limit for a
                            // free input buffer; a negative index skips input for this pass.
                            val inputIndex = videoCapture.z.dequeueInputBuffer(-1L)
                            if (inputIndex >= 0) {
                                val inputBuffer = videoCapture.z.getInputBuffer(inputIndex)
                                // Clearing first lets the read fill the buffer from position zero
                                // up to its capacity.
                                inputBuffer.clear()
                                val read = videoCapture.H.read(inputBuffer, videoCapture.I)
                                // Only a positive read is queued. Its timestamp is
                                // System.nanoTime() converted to microseconds, so 5_000_000_000 ns
                                // becomes 5_000_000 us.
                                if (read > 0) {
                                    videoCapture.z.queueInputBuffer(
                                        inputIndex, 0, read, System.nanoTime() / 1000L,
                                        if (videoCapture.J) 0 else 4,
                                    )
                                }
                            }
                        } catch (e: MediaCodec.CodecException) {
                            // Input-side codec and state errors are only logged; the output drain
                            // below still runs in this pass.
                            CameraLog.debug(
                                "VideoCapture",
                                StringBuilders.of("audio dequeueInputBuffer CodecException ").append(e.message)
                                    .toString(),
                            )
                        } catch (e: IllegalStateException) {
                            CameraLog.debug(
                                "VideoCapture",
                                StringBuilders.of("audio dequeueInputBuffer IllegalStateException ")
                                    .append(e.message).toString(),
                            )
                        }
                        var outputIndex: Int
                        // Drains output with timeout 0, so it never blocks. It repeats while the
                        // index names a real buffer (zero or more) and no end of stream has been
                        // seen; -1 or -2 ends the drain once handled.
                        do {
                            outputIndex = videoCapture.z.dequeueOutputBuffer(videoCapture.r, 0L)
                            // -2 is MediaCodec's output-format-changed signal, handled in the else
                            // branch; -1 means no output is ready yet, so nothing is released.
                            if (outputIndex != -2) {
                                if (outputIndex != -1) {
                                    // The check is strictly greater, so a buffer whose timestamp
                                    // is equal to or earlier than the last kept one is dropped:
                                    // last 1000 and current 1000 is dropped. Because lastTimeUs
                                    // starts at 0, a first buffer at time 0 is dropped too.
                                    if (videoCapture.r.presentationTimeUs > lastTimeUs) {
                                        val outputBuffer = videoCapture.z.getOutputBuffer(outputIndex)
                                        // Positions the buffer at the info offset so the write
                                        // reads from the start of the encoded data.
                                        outputBuffer.position(videoCapture.r.offset)
                                        // Samples are written only once D is true (it is set at
                                        // the muxer start below). Until then buffers are released
                                        // unwritten, but they still advance lastTimeUs.
                                        if (videoCapture.D.get()) {
                                            try {
                                                val info = videoCapture.r
                                                // A buffer with zero size or a timestamp of zero or
                                                // less is logged, not written.
                                                if (info.size > 0 && info.presentationTimeUs > 0L) {
                                                    // Holding n serializes this write with addTrack and
                                                    // start in the format-change branch.
                                                    synchronized(videoCapture.n) {
                                                        // t flips to true only once, on the first written
                                                        // sample.
                                                        if (!videoCapture.t.get()) {
                                                            CameraLog.debug("VideoCapture", "First audio sample written.")
                                                            videoCapture.t.set(true)
                                                        }
                                                        videoCapture.C.writeSampleData(videoCapture.F, outputBuffer, videoCapture.r)
                                                    }
                                                } else {
                                                    CameraLog.debug(
                                                        "VideoCapture",
                                                        "mAudioBufferInfo size: " + videoCapture.r.size +
                                                            " presentationTimeUs: " + videoCapture.r.presentationTimeUs,
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                // Any write failure is logged with the buffer's
                                                // size, offset and time; the buffer is still
                                                // released at 155.
                                                CameraLog.error(
                                                    "VideoCapture",
                                                    StringBuilders.of("audio error:size=").append(videoCapture.r.size)
                                                        .append("/offset=").append(videoCapture.r.offset)
                                                        .append("/timeUs=").append(videoCapture.r.presentationTimeUs)
                                                        .toString(),
                                                )
                                                e.printStackTrace()
                                            }
                                        }
                                        // Every kept buffer is released here, written or not; only
                                        // after that are its flags and time recorded.
                                        videoCapture.z.releaseOutputBuffer(outputIndex, false)
                                        val info = videoCapture.r
                                        // Flag bit 4 marks the end of stream and stops both the
                                        // drain and the outer loop.
                                        endOfStream = (info.flags and 4) != 0
                                        lastTimeUs = info.presentationTimeUs
                                    } else {
                                        // Dropped buffers are released without changing
                                        // lastTimeUs.
                                        CameraLog.warn(
                                            "VideoCapture",
                                            StringBuilders.of("Drops frame, current frame's timestamp ")
                                                .append(videoCapture.r.presentationTimeUs)
                                                .append(" is earlier that last frame ").append(lastTimeUs).toString(),
                                        )
                                        videoCapture.z.releaseOutputBuffer(outputIndex, false)
                                    }
                                }
                            } else {
                                synchronized(videoCapture.n) {
                                    // On a format change the codec's output format is added as a
                                    // track of C, and its index is stored in F under the same lock
                                    // as writes.
                                    videoCapture.F = videoCapture.C.addTrack(videoCapture.z.outputFormat)
                                    // C starts here only when both F and E are non-negative;
                                    // setting D then lets sample writes begin.
                                    if (videoCapture.F >= 0 && videoCapture.E >= 0) {
                                        CameraLog.debug("VideoCapture", "MediaMuxer start on audio encoder thread.")
                                        videoCapture.C.start()
                                        videoCapture.D.set(true)
                                    }
                                }
                            }
                        } while (outputIndex >= 0 && !endOfStream)
                    }
                }
                // After the loop, H and then z are stopped, each in its own try, so a failure on
                // the first still lets the second stop run. Each failure goes to onError with code
                // 1.
                try {
                    CameraLog.debug("VideoCapture", "audioRecorder stop")
                    videoCapture.H.stop()
                } catch (e: IllegalStateException) {
                    savedCallback.onError(1, "Audio recorder stop failed!", e)
                }
                try {
                    videoCapture.z.stop()
                } catch (e: IllegalStateException) {
                    savedCallback.onError(1, "Audio encoder stop failed!", e)
                }
                CameraLog.debug("VideoCapture", "Audio encode thread end")
                // o is set last, after both stop attempts.
                videoCapture.o.set(true)
            }
            // Forwards arg to b.onVideoSaved.
            5 -> (target as VideoCapture.i_2).b.onVideoSaved(
                arg as VideoCapture.h_2,
            )
            // The object returned by savedCallback() receives arg through onImageSaved.
            6 -> (target as CaptureCallbackPair).savedCallback()
                .onImageSaved(arg as androidx.camera.core.l_2.o_2)
            // Hands the request to the forwarder's handler on the thread running this Runnable.
            7 -> (target as RequestForwarder).handler.handle(arg as RequestForwarder.Request)
            8 -> {
                // 总是以空指针异常结束
                Casts.cast(target)
                throw NullPointerException()
            }
            // Delivers the retrieved typeface through the callback's static dispatch helper.
            9 -> FontResources.FontCallback.dispatchFontRetrieved(
                target as FontResources.FontCallback,
                arg as Typeface,
            )
            10 -> {
                // 通知非远程观察者表已变更
                val client = target as MultiInstanceClient
                val tables = arg as Array<String>
                val registry = client.tracker
                // The copy gives observers an array separate from the caller's.
                val tableNames = Arrays.copyOf(tables, tables.size)
                // Iterates while holding the observers lock, so code locking the same map cannot
                // change it mid-loop.
                synchronized(registry.observers) {
                    for ((observer, wrapper) in registry.observers) {
                        // RemoteObserver entries are skipped; every other wrapper gets the table
                        // names.
                        if (observer !is MultiInstanceClient.RemoteObserver) {
                            wrapper.notifyTables(tableNames)
                        }
                    }
                }
            }
            11 -> {
                // 总是以空指针异常结束
                Casts.cast(target)
                throw NullPointerException()
            }
            12 -> AudioRendererEventListener.EventDispatcher.c(
                target as AudioRendererEventListener.EventDispatcher,
                arg as Exception,
            )
            13 -> DrmSessionEventListener.EventDispatcher.a(
                target as DrmSessionEventListener.EventDispatcher,
                arg as DrmSessionEventListener,
            )
            14 -> NetworkTypeObserver.a(
                target as NetworkTypeObserver,
                arg as NetworkTypeObserver.Listener,
            )
            15 -> VideoRendererEventListener.EventDispatcher.d(
                target as VideoRendererEventListener.EventDispatcher,
                arg as DecoderCounters,
            )

            16 -> {
                val frag = target as BaseHealthDataYearFragment<*>
                val action = arg as ActionCallback
                // Work happens only while the fragment still has a view and is not being removed;
                // otherwise neither the capture nor the action runs.
                if (frag.view != null && !frag.isRemoving) {
                    if (frag.shareRequested) {
                        val list =
                            frag.binding.recyclerView
                        // first throws NoSuchElementException if no child of the recycler view has
                        // this id.
                        val container = ViewGroups.children(list).first {
                            it.id == R.id.epoxy_model_group_child_container
                        }
                        frag.shareBitmap = ShareHelper.captureView(container)
                    }
                    // The action runs after shareBitmap is stored, so it can read the new bitmap.
                    action.invoke()
                }
            }

            17 -> {
                val boDayFrag = target as BoDayFrag
                val action = arg as ActionCallback
                if (boDayFrag.view != null && !boDayFrag.isRemoving) {
                    if (boDayFrag.shareRequested) {
                        val captureView = ShareHelper.captureView(
                            (boDayFrag.binding!! as FragmentBoDayBinding).clShare,
                        )
                        boDayFrag.shareBitmap = captureView
                    }
                    // Same guard and order as kind 16: capture first, then the action.
                    action.invoke()
                }
            }

            18 -> {
                val kcalMonthFrag = target as KcalMonthFrag
                val action = arg as ActionCallback
                if (kcalMonthFrag.view != null && !kcalMonthFrag.isRemoving) {
                    if (kcalMonthFrag.shareRequested) {
                        val captureView2 = ShareHelper.captureView(
                            (kcalMonthFrag.binding!! as FragmentKcalMonthBinding).clShare,
                        )
                        kcalMonthFrag.shareBitmap = captureView2
                    }
                    // Same guard and order as kind 16; the captured view is clShare of the month
                    // binding.
                    action.invoke()
                }
            }

            19 -> {
                val hrvActivity = target as HrvActivity
                val hrvDataEntity = arg as HrvDataEntity
                val layoutParams =
                    hrvActivity.binding.gradeLayout.gradeIndicator.layoutParams as ViewGroup.MarginLayoutParams
                val barWidth = hrvActivity.binding.gradeLayout.gradeBar.width.toFloat()
                // Centers the indicator on the grade's share of the bar. Grade 40, bar 500 px and
                // indicator 20 px give 200 - 10 = 190. The bar must already be laid out, because a
                // width of 0 gives a negative margin.
                layoutParams.leftMargin = (hrvDataEntity.grade / 100.0f * barWidth).toInt(
                ) - hrvActivity.binding.gradeLayout.gradeIndicator.layoutParams.width / 2
                hrvActivity.binding.gradeLayout.gradeIndicator.setLayoutParams(layoutParams)
                // 0 is View.VISIBLE, so the indicator appears only after it has been placed.
                hrvActivity.binding.gradeLayout.gradeIndicator.setVisibility(0)
            }

            20 -> {
                val stepDayFrag = target as StepDayFrag
                val action = arg as ActionCallback
                if (stepDayFrag.view != null && !stepDayFrag.isRemoving) {
                    if (stepDayFrag.shareRequested) {
                        val captureView3 = ShareHelper.captureView(
                            (stepDayFrag.binding!! as FragmentStepDayBinding).clShare,
                        )
                        stepDayFrag.shareBitmap = captureView3
                    }
                    // Same guard and order as kind 16, capturing clShare of the step day binding.
                    action.invoke()
                }
            }

            21 -> {
                val stepWeekFrag = target as StepWeekFrag
                val action = arg as ActionCallback
                if (stepWeekFrag.view != null && !stepWeekFrag.isRemoving) {
                    if (stepWeekFrag.shareRequested) {
                        val captureView4 = ShareHelper.captureView(
                            (stepWeekFrag.binding!! as FragmentStepWeekBinding).clShare,
                        )
                        stepWeekFrag.shareBitmap = captureView4
                    }
                    // Same guard and order as kind 16, capturing clShare of the step week binding.
                    action.invoke()
                }
            }

            // Starts a connection to the device, reporting through the given scan-and-connect
            // callback.
            22 -> BleManager.connect(
                target as BleDevice,
                arg as BleScanAndConnectCallback,
            )
            23 -> {
                val list2 = target as List<BloodPressure>
                val bloodPressureHandler = arg as BloodPressureHandler
                // An empty list skips the insert but still posts the event and runs the upload.
                if (!list2.isEmpty()) {
                    DaoManager.daoSession
                        .getBloodPressureDao()
                        .insertOrReplaceInTx(list2)
                }
                // StatusEvent(0) is posted after the raw readings are stored and before the daily
                // averages are computed.
                EventBus.getDefault().post(StatusEvent(0))
                // One average is computed per reading, so several readings on the same day
                // recompute that day's average once each.
                for (bloodPressure in list2) {
                    // 重新计算当天的平均值记录
                    val time = DateTime(bloodPressure.dayTimestamp * 1000L)
                    val dayStart = time.L().l() / 1000L
                    val dayEnd = DateTimes.endOfDay(time, 1000L)
                    // This query runs after the insert at 339, so the readings just stored are
                    // included in the day's totals.
                    val dayRecords = DaoManager.queryRange(
                        BloodPressure::class.java,
                        BloodPressureDao.Properties.DayTimestamp,
                        BloodPressureDao.Properties.Type,
                        BloodPressureDao.Properties.UserId,
                        dayStart,
                        dayEnd,
                    )
                    val averages = ArrayList<BloodPressure>()
                    // The average is stored as a type 1 record stamped with the day's start.
                    val average = BloodPressure()
                    average.type = 1
                    average.dayTimestamp = dayStart
                    // count is a float, so each sum is divided in floating point and then rounded:
                    // highs of 120 and 131 give 251 / 2 = 125.5, which rounds to 126.
                    val count = dayRecords.size.toFloat()
                    var highSum = 0
                    var lowSum = 0
                    var pulseSum = 0
                    for (record in dayRecords as List<BloodPressure>) {
                        highSum = record.highPressure + highSum
                        lowSum = record.lowPressure + lowSum
                        pulseSum += record.pulse
                    }
                    // A day with no records gets 0 instead of the NaN that 0 / 0f would give.
                    average.highPressure = if (count == 0.0f) 0 else Math.round(highSum / count)
                    average.lowPressure = if (count == 0.0f) 0 else Math.round(lowSum / count)
                    average.pulse = if (count == 0.0f) 0 else Math.round(pulseSum / count)
                    averages.add(average)
                    if (!averages.isEmpty()) {
                        DaoManager.daoSession
                            .getBloodPressureDao()
                            .insertOrReplaceInTx(averages)
                    }
                }
                // After the averages are written, the not-yet-uploaded blood pressure rows are
                // queried and passed to the handler's upload.
                val unUpload = DaoManager.queryNotUploaded(
                    BloodPressure::class.java,
                    BloodPressureDao.Properties.IsUpload,
                    BloodPressureDao.Properties.Type,
                    BloodPressureDao.Properties.UserId,
                )
                bloodPressureHandler.upload(
                    BloodPressure::class.java,
                    unUpload,
                )
            }

            else -> {
                // Runs for every kind outside 0 to 23.
                val list3 = target as List<SleepDataBean>
                val sleepHistoryResponse = arg as SleepHistoryResponse
                // As in kind 23, an empty list skips the insert, but the event and the upload
                // still happen.
                if (!list3.isEmpty()) {
                    DaoManager.daoSession
                        .getSleepDataBeanDao()
                        .insertOrReplaceInTx(list3)
                }
                for (sleepDataBean in list3) {
                    val realFlag = SleepDataReadTask.BASE_FLAG
                }
                // StatusEvent(8) is posted after the sleep records are stored.
                EventBus.getDefault().post(StatusEvent(8))
                // Queries the sleep rows not yet uploaded and hands them to the response's upload.
                val unUpload = DaoManager.queryNotUploaded(
                    SleepDataBean::class.java,
                    SleepDataBeanDao.Properties.IsUpload,
                    SleepDataBeanDao.Properties.UserId,
                )
                sleepHistoryResponse.upload(
                    SleepDataBean::class.java,
                    unUpload,
                )
            }

        }
    }
}
