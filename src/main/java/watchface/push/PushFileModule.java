/*
 * Runs a multi-file push to a BLE device as a state machine driven by `mainStatus`. An
 * entire-start response (`SyncPacket`) is checked first. If the device reports a version above
 * zero, a file-space request sized in blocks is sent; otherwise the code goes straight to
 * `readyToPushStep`, which slices every file and starts the first through `pushStepFileStart` on
 * the background handler. Raw frames arrive in `onBleData`, are parsed by their first byte into
 * packet types, and go either to `currentRequest` (entire start, entire end, space) or to the
 * per-file logic on `fileTask`. Each finished file returns through `onRequestComplete`, which
 * starts the next file or sends entire end; any failure ends the session through
 * `BleSession.complete(false, error)`.
 */
package watchface.push;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.appcompat.app.w_2;

import base.PushBaseRequest;
import base.PushCallback;

import ble.BleManager2;

import com.sifli.siflicore.error.SFError;

import app.callbacks3.ResultKt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import logging.Logger;

import module.BaseModule;

import app.ble.packet.AlarmPacket;
import app.ble.packet.HeartRatePacket;
import app.ble.packet.Packet;
import app.ble.packet.ProfilePacket;
import app.ble.packet.SerialPacket;
import app.ble.packet.SettingsPacket;
import app.ble.packet.StatusPacket;
import app.ble.packet.SyncPacket;
import app.ble.packet.TimestampPacket;

import parse.ResponseParseResult;

import request.EntireEndRequest;
import request.FileSpaceRequest;
import request.FileStartRequest;
import request.RequestPacket;
import request.StepEndRequest;

import session.BleSession;

import task.PushDataSender;
import task.PushFileTask;
import task.PushRequest;
import task.RetryLoseCheckTask;
import task.RetrySliceTask;

import util.AlarmNavigation;

public final class PushFileModule extends BaseModule implements PushCallback, PushDataSender {
    /**
     * The last entire-start response accepted past the pushInfo check. `readyToPushStep` reads its
     * `hour` field as the device's max data length, so it must be set before that method runs.
     */
    public SyncPacket entireStartRsp;
    /**
     * Index into `pushInfo.entries` of the file being pushed. `readyToPushStep` and `stopPush` set
     * it to 0, and `onRequestComplete` moves it forward after each file ends.
     */
    public int fileIndex;
    /**
     * Runs the per-file start work and is handed to `fileTask` for delayed retries.
     * `pushStepFileStart` posts to it directly, so it has to be non-null once pushing begins;
     * `stopPush` empties its queue and clears it.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Values set here: 0 after `stopPush`, 1 while a connection is requested, 2 when
     * `onBleConnected` resends, 3 while files are pushed, 4 after entire end is sent, 6 after the
     * file-space request. Only 3 lets `sendFileData` transmit and file completions count. Status 8
     * makes `onBleData` drop per-file responses.
     */
    public int mainStatus;
    /**
     * The request whose module-level response is awaited. Frames of type 1, 9 and 14 are handed to
     * it, and `onBleConnected` re-encodes and sends it after a reconnect.
     */
    public PushRequest currentRequest = null;
    /**
     * Files to push, with the block length and the done/total byte counts used for progress. Null
     * means no push is active, and the entire-start handling rejects its response in that case.
     */
    public PushFileList pushInfo = null;
    /**
     * The single per-file worker. The constructor sets its callback to this module, so per-file
     * success or failure arrives in `onRequestComplete` with the task itself as the request.
     */
    public PushFileTask fileTask = new PushFileTask(this);

    /**
     * Callback for both module-level `PushRequest`s and the per-file `PushFileTask`. A failure
     * from either ends the session. A `PushRequest` success is dispatched by the type of command
     * that was sent. A `PushFileTask` success advances to the next file or, after the last one,
     * sends entire end.
     */
    @Override
    public final void onRequestComplete(PushBaseRequest request, boolean success, SFError error) {
        if (!success) {
            BleSession bleSession = (BleSession) this.session;
            if (bleSession != null) {
                bleSession.complete(success, error);
                return;
            }
            return;
        }
        // Exact class comparison, so only a `PushRequest` itself, not a subclass, takes this
        // branch.
        if (request.getClass() == PushRequest.class) {
            PushRequest pushRequest = (PushRequest) request;
            // The type of the sent request, not of the response. 0 is handled as entire start, 8
            // as entire end and 13 as file space; any other type is ignored.
            int i2 = pushRequest.request.commandType;
            if (i2 == 0) {
                Logger.logDebug("SFPushFileModule", "✅push file entire start success.sending...");
                SyncPacket syncPacket = (SyncPacket) pushRequest.response;
                // An entire-start response that arrives with no push list (for instance after
                // `stopPush`) cannot be acted on, so the session fails with error 100.
                if (this.pushInfo == null) {
                    Logger.logWarning("SFPushFileModule", "⚠️没有推送任务，忽略EntireStart回调");
                    SFError error2 = new SFError(100, "receive entire start response,but the pushInfos missing");
                    BleSession bleSession2 = (BleSession) this.session;
                    if (bleSession2 != null) {
                        bleSession2.complete(false, error2);
                        return;
                    }
                    return;
                }
                // Stored before the result code is checked, so even a rejected response stays in
                // this field.
                this.entireStartRsp = syncPacket;
                // The log labels the packet fields: `minute` as version, `second` as block length,
                // `timestamp` as blocks left, `code` as result and `hour` as max data length.
                Logger.logDebugFormat("SFPushFileModule", "✅收到总体开始的响应:%s", String.format("version=%d,blockLength=%d,blockLeft=%d,result=%d,maxDataLen=%d", Integer.valueOf(syncPacket.minute), Integer.valueOf(syncPacket.second), Long.valueOf(syncPacket.timestamp), Integer.valueOf(syncPacket.code), Integer.valueOf(syncPacket.hour)));
                int i3 = syncPacket.code;
                // A nonzero result code from the device ends the session with an error built from
                // that code by `SFError.d`.
                if (i3 != 0) {
                    SFError error3 = SFError.d(i3);
                    Logger.logError("SFPushFileModule", "❌总体开始失败");
                    BleSession bleSession3 = (BleSession) this.session;
                    if (bleSession3 != null) {
                        bleSession3.complete(false, error3);
                        return;
                    }
                    return;
                }
                int i4 = syncPacket.hour;
                // A `hour` value of 0 would make the slice size 0 in `readyToPushStep`, where
                // `size % 0` would throw. The session fails with error 130 instead.
                if (i4 == 0) {
                    Logger.logErrorFormat("SFPushFileModule", "❌总体开始失败, 异常的maxDataLen:%d", Integer.valueOf(i4));
                    SFError error4 = new SFError(130, "device response invalid MaxDataLen = 0");
                    BleSession bleSession4 = (BleSession) this.session;
                    if (bleSession4 != null) {
                        bleSession4.complete(false, error4);
                        return;
                    }
                    return;
                }
                ArrayList<PushFileEntry> arrayList = this.pushInfo.entries;
                // A null or empty file list fails with error 15 before any block or slice
                // arithmetic runs.
                if (!(arrayList != null && arrayList.size() > 0)) {
                    Logger.logError("SFPushFileModule", "❌总体开始失败, 文件列表为空");
                    SFError error5 = new SFError(15, "push file list is null or empty");
                    BleSession bleSession5 = (BleSession) this.session;
                    if (bleSession5 != null) {
                        bleSession5.complete(false, error5);
                        return;
                    }
                    return;
                }
                Logger.logDebugFormat("SFPushFileModule", "device version =%d", Integer.valueOf(syncPacket.minute));
                // Only a device version above zero takes the file-space path. Version 0 skips
                // straight to `readyToPushStep`.
                if (syncPacket.minute > 0) {
                    int i5 = syncPacket.second;
                    // `second` is the divisor of the block count below, so a zero value is
                    // rejected with error 140 rather than dividing by zero.
                    if (i5 == 0) {
                        Logger.logErrorFormat("SFPushFileModule", "❌总体开始失败,异常的blockLength=%d", Integer.valueOf(i5));
                        SFError error6 = new SFError(140, "device response invalid BlockLength = 0");
                        BleSession bleSession6 = (BleSession) this.session;
                        if (bleSession6 != null) {
                            bleSession6.complete(false, error6);
                            return;
                        }
                        return;
                    }
                    int i6 = 0;
                    for (PushFileEntry pushFileEntry : this.pushInfo.entries) {
                        // Each file needs a ceiling of size over block length. For example, a
                        // 2500-byte file with a block length of 1024 counts 2 + 1 = 3 blocks.
                        // Sizes are narrowed to `int` first.
                        int i7 = (int) pushFileEntry.size;
                        i6 += i7 / i5 + (i7 % i5 > 0 ? 1 : 0);
                    }
                    Logger.logDebugFormat("SFPushFileModule", "pushFileSpaceRequest needTotalBlock=%d", Integer.valueOf(i6));
                    FileSpaceRequest fileSpaceRequest = new FileSpaceRequest(i6);
                    PushRequest pushRequest2 = new PushRequest(fileSpaceRequest);
                    // Becomes `currentRequest` with this module as its callback, so the device's
                    // type 14 reply comes back through `handleResponse` to the type 13 branch
                    // below.
                    this.currentRequest = pushRequest2;
                    pushRequest2.callback = this;
                    setMainStatus(6);
                    // When connected, the request is encoded, released and sent at once. Otherwise
                    // status 1 is set and a connection is requested; `onBleConnected` then sends
                    // `currentRequest`.
                    if (isBleConnected()) {
                        byte[] bArrEncode = pushRequest2.request.encode();
                        this.currentRequest.release();
                        BleSession bleSession7 = (BleSession) this.session;
                        if (bleSession7 != null) {
                            bleSession7.sendData(bArrEncode);
                            return;
                        }
                        return;
                    }
                    setMainStatus(1);
                    BleSession bleSession8 = (BleSession) this.session;
                    if (bleSession8 != null) {
                        bleSession8.requestConnect();
                        return;
                    }
                    return;
                }
                readyToPushStep();
                return;
            }
            // The whole push has finished. The file task is reset and the session completes
            // successfully.
            if (i2 == 8) {
                Logger.logDebug("SFPushFileModule", "✅preview video entire end success.");
                this.fileTask.reset();
                BleSession bleSession9 = (BleSession) this.session;
                if (bleSession9 != null) {
                    bleSession9.complete(true, null);
                    return;
                }
                return;
            }
            if (i2 == 13) {
                Packet packet = pushRequest.response;
                Logger.logDebug("SFPushFileModule", "onFileSpaceRsp");
                int i8 = packet.code;
                // A nonzero space result ends the session. Zero continues to slicing and the first
                // file.
                if (i8 != 0) {
                    SFError error7 = SFError.d(i8);
                    BleSession bleSession10 = (BleSession) this.session;
                    if (bleSession10 != null) {
                        bleSession10.complete(false, error7);
                        return;
                    }
                    return;
                }
                readyToPushStep();
                return;
            }
            return;
        }
        // Only `PushRequest` and `PushFileTask` completions are handled; any other request type is
        // ignored.
        if (request.getClass() != PushFileTask.class) {
            return;
        }
        // A file completion outside status 3 (for instance after a stop) is only logged and does
        // not advance.
        if (this.mainStatus != 3) {
            Logger.logWarning("SFPushFileModule", "单文件传输完成，但mainStatus 不是SFPushFileModuleStatus.SENDING");
            return;
        }
        // Uses size − 1 as the last index. With 3 files, finishing index 2 sends entire end, while
        // finishing index 1 moves on to start index 2.
        if (this.fileIndex >= this.pushInfo.entries.size() - 1) {
            Logger.logDebug("SFPushFileModule", "所有文件传输完成,发送整体结束");
            Logger.logDebug("SFPushFileModule", "entireEnd");
            EntireEndRequest entireEndRequest = new EntireEndRequest();
            PushRequest pushRequest3 = new PushRequest(entireEndRequest);
            this.currentRequest = pushRequest3;
            pushRequest3.callback = this;
            setMainStatus(4);
            // Unlike the file-space path, a lost link here does not reconnect; the session fails
            // with error 2.
            if (isBleConnected()) {
                byte[] bArrEncode2 = pushRequest3.request.encode();
                this.currentRequest.release();
                BleSession bleSession11 = (BleSession) this.session;
                if (bleSession11 != null) {
                    bleSession11.sendData(bArrEncode2);
                    return;
                }
                return;
            }
            SFError error8 = new SFError(2, "蓝牙断开连接");
            BleSession bleSession12 = (BleSession) this.session;
            if (bleSession12 != null) {
                bleSession12.complete(false, error8);
                return;
            }
            return;
        }
        Logger.logDebug("SFPushFileModule", "文件传输完成,继续下一个...");
        int i10 = this.fileIndex + 1;
        this.fileIndex = i10;
        pushStepFileStart(i10);
    }

    /**
     * Cancels any pending request, clears the push list and every per-file field of `fileTask`,
     * sets status 0, then shuts down the background handler and thread. After this, responses that
     * still arrive find `currentEntry` null or `pushInfo` null and are ignored or rejected.
     */
    public final void stopPush() {
        PushBaseRequest pushBaseRequest = this.currentRequest;
        if (pushBaseRequest != null) {
            pushBaseRequest.cancel();
            this.currentRequest = null;
        }
        this.pushInfo = null;
        this.fileIndex = 0;
        PushFileTask pushFileTask = this.fileTask;
        pushFileTask.sliceIndex = 0;
        pushFileTask.currentEntry = null;
        pushFileTask.fileIndex = 0;
        pushFileTask.busy = false;
        pushFileTask.fileList = null;
        // Clearing the task's handler, together with emptying the module handler below, keeps
        // retry tasks from being posted to or run on the old thread.
        pushFileTask.handler = null;
        pushFileTask.reset();
        setMainStatus(0);
        Log.v("SFPushFileModule", "stopBackgroundThread");
        try {
            Handler handler = this.handler;
            if (handler != null) {
                // Passing null removes every queued runnable, including a pending file start and
                // the one-second retry tasks.
                handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            HandlerThread handlerThread = this.handlerThread;
            if (handlerThread != null) {
                // `quitSafely` stops the looper after messages already due; the pending ones were
                // removed just above.
                handlerThread.quitSafely();
                this.handlerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("SFPushFileModule", e.toString());
        }
    }

    /**
     * Returns false when there is no session. Otherwise the shared `BleManager2` instance's
     * `isConnected` flag decides.
     */
    public final boolean isBleConnected() {
        BleSession bleSession = (BleSession) this.session;
        if (bleSession != null) {
            return BleManager2.getInstance().isConnected;
        }
        return false;
    }

    /**
     * Any disconnect ends the session with the error supplied by the caller, whatever the current
     * status.
     */
    public final void onBleDisconnected(SFError error) {
        Logger.logDebug("SFPushFileModule", "onBleDisconnected");
        ((BleSession) this.session).complete(false, error);
    }

    /**
     * A failed connection attempt ends the session with error 3.
     */
    public final void onBleConnectFailed() {
        Logger.logDebug("SFPushFileModule", "⚠️蓝牙Event:连接失败");
        SFError error = new SFError(3, "蓝牙连接失败");
        ((BleSession) this.session).complete(false, error);
    }

    /**
     * Acts only in status 1, which is set when a request waited for a link. If the manager now
     * reports connected, `currentRequest` is encoded and sent under status 2; if not, another
     * connection is requested. With no current request, nothing happens.
     */
    public final void onBleConnected() {
        if (this.mainStatus != 1) {
            Logger.logDebug("SFPushFileModule", "⚠️收到连接成功的蓝牙事件,当前Module状态为" + this.mainStatus);
            return;
        }
        if (this.currentRequest != null) {
            if (BleManager2.getInstance().isConnected) {
                setMainStatus(2);
                byte[] bArrEncode = this.currentRequest.request.encode();
                this.currentRequest.release();
                ((BleSession) this.session).sendData(bArrEncode);
                return;
            }
            ((BleSession) this.session).requestConnect();
        }
    }

    /**
     * Parses a device frame and then routes it. Byte 0 is the command type, byte 1 is not read,
     * and later fields are unsigned 16-bit values from offset 2 and 32-bit values read through the
     * `AlarmNavigation` helpers. A parse failure ends the session.
     */
    public final void onBleData(byte[] bArr) {
        Object[] objArr = {Integer.valueOf(bArr.length), AlarmNavigation.toHexString(bArr)};
        Logger.logDebugFormat("SFPushFileModule", "received ble data =%d %s", objArr);
        ResponseParseResult responseParseResultErrorOf;
        // Frames shorter than 2 bytes cannot carry a command type and fail with error 110.
        if (bArr.length < 2) {
            responseParseResultErrorOf = new ResponseParseResult();
            responseParseResultErrorOf.success = false;
            responseParseResultErrorOf.error = new SFError(110, "Insufficient data length");
        } else {
            byte b = bArr[0];
            // Type 1 is the entire-start response. At least 4 bytes are needed. Fields past the
            // end of a shorter frame become 0, so a 6-byte frame fills only the first two values
            // and leaves the 32-bit value at offset 10 as 0.
            if (b == 1) {
                if (bArr.length >= 4) {
                    int uShort = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    int uShort2 = bArr.length >= 6 ? AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 4, 2)) : 0;
                    int uShort3 = bArr.length >= 8 ? AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 6, 2)) : 0;
                    int uShort4 = bArr.length >= 10 ? AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 8, 2)) : 0;
                    long uInt = bArr.length >= 14 ? AlarmNavigation.readUInt(AlarmNavigation.sliceBytes(bArr, 10, 4)) : 0L;
                    SyncPacket syncPacket = new SyncPacket(uShort, uShort2, uShort3, uShort4, uInt);
                    responseParseResultErrorOf = new ResponseParseResult(true, syncPacket, null);
                } else {
                    SFError errorOf = ResultKt.errorOf("entire start response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf);
                }
            } else if (b == 3) {
                if (bArr.length >= 4) {
                    int uShort5 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    HeartRatePacket heartRatePacket = new HeartRatePacket(uShort5);
                    responseParseResultErrorOf = new ResponseParseResult(true, heartRatePacket, null);
                } else {
                    SFError errorOf2 = ResultKt.errorOf("file start response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf2);
                }
            } else if (b == 5) {
                if (bArr.length < 4) {
                    SFError errorOf3 = ResultKt.errorOf("file data response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf3);
                } else {
                    int uShort6 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    long uInt2 = bArr.length >= 8 ? AlarmNavigation.readUInt(AlarmNavigation.sliceBytes(bArr, 4, 4)) : -1L;
                    TimestampPacket timestampPacket = new TimestampPacket(uShort6, uInt2);
                    responseParseResultErrorOf = new ResponseParseResult(true, timestampPacket, null);
                }
            } else if (b == 7) {
                if (bArr.length >= 4) {
                    int uShort7 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    StatusPacket statusPacket = new StatusPacket(uShort7);
                    responseParseResultErrorOf = new ResponseParseResult(true, statusPacket, null);
                } else {
                    SFError errorOf4 = ResultKt.errorOf("file end response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf4);
                }
            } else if (b == 9) {
                if (bArr.length >= 4) {
                    int uShort8 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    SettingsPacket settingsPacket = new SettingsPacket(uShort8);
                    responseParseResultErrorOf = new ResponseParseResult(true, settingsPacket, null);
                } else {
                    SFError errorOf5 = ResultKt.errorOf("entire end response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf5);
                }
            } else if (b == 10) {
                if (bArr.length >= 8) {
                    int uShort9 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    long uInt3 = AlarmNavigation.readUInt(AlarmNavigation.sliceBytes(bArr, 4, 4));
                    SerialPacket serialPacket = new SerialPacket(uShort9, uInt3);
                    responseParseResultErrorOf = new ResponseParseResult(true, serialPacket, null);
                } else {
                    SFError errorOf6 = ResultKt.errorOf("entire end response less than 8 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf6);
                }
            } else if (b == 14) {
                if (bArr.length >= 4) {
                    int uShort10 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    ProfilePacket profilePacket = new ProfilePacket(uShort10);
                    responseParseResultErrorOf = new ResponseParseResult(true, profilePacket, null);
                } else {
                    SFError errorOf7 = ResultKt.errorOf("file space response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf7);
                }
            } else if (b == 16) {
                if (bArr.length >= 4) {
                    int uShort11 = AlarmNavigation.readUShort(AlarmNavigation.sliceBytes(bArr, 2, 2));
                    if (bArr.length >= 8) {
                        AlarmNavigation.readUInt(AlarmNavigation.sliceBytes(bArr, 4, 4));
                    }
                    AlarmPacket alarmPacket = new AlarmPacket(uShort11);
                    responseParseResultErrorOf = new ResponseParseResult(true, alarmPacket, null);
                } else {
                    SFError errorOf8 = ResultKt.errorOf("video data response less than 4 bytes");
                    responseParseResultErrorOf = new ResponseParseResult(false, null, errorOf8);
                }
            } else {
                responseParseResultErrorOf = new ResponseParseResult();
                responseParseResultErrorOf.success = false;
                responseParseResultErrorOf.error = new SFError(110, "unkown respnose command type=" + b);
            }
        }
        if (!responseParseResultErrorOf.success) {
            BleSession bleSession = (BleSession) this.session;
            if (bleSession != null) {
                bleSession.complete(false, responseParseResultErrorOf.error);
            }
            return;
        }
        // Routing uses the parsed packet's `commandType`. Types 1, 9 and 14 go to
        // `currentRequest`; 3, 5, 7 and 10 go to the per-file handling; anything else is only
        // logged.
        int i4 = responseParseResultErrorOf.packet.commandType;
        if (i4 == 1) {
            Logger.logDebug("SFPushFileModule", "SFWatchfaceCommandTypeEntireStartRsp");
            if (this.currentRequest != null) {
                this.currentRequest.handleResponse(responseParseResultErrorOf.packet);
            }
            return;
        }
        if (i4 != 3 && i4 != 5 && i4 != 7 && i4 != 10) {
            if (i4 == 9) {
                Logger.logDebug("SFPushFileModule", "SFWatchfaceCommandTypeEntireEndRsp");
                if (this.currentRequest != null) {
                    this.currentRequest.handleResponse(responseParseResultErrorOf.packet);
                }
                return;
            } else if (i4 == 14) {
                Logger.logDebug("SFPushFileModule", "SFWatchfaceCommandTypSPACE_RSP");
                if (this.currentRequest != null) {
                    this.currentRequest.handleResponse(responseParseResultErrorOf.packet);
                }
                return;
            } else {
                Logger.logWarningFormat("SFPushFileModule", "unkown reponse command type=%d", Integer.valueOf(i4));
                return;
            }
        }
        Logger.logDebug("SFPushFileModule", "Handle push file responses...");
        // Status 8 drops per-file responses without touching the task.
        if (this.mainStatus == 8) {
            Logger.logDebug("SFPushFileModule", "push file terminate,ignore.");
        } else {
            PushFileTask pushFileTask = this.fileTask;
            Packet packet = responseParseResultErrorOf.packet;
            Logger.logDebugFormat("SFWatchfacePushFileTask", "handleRspPacket rsp command type =%d", Integer.valueOf(packet.commandType));
            PushFileEntry currentEntry = pushFileTask.currentEntry;
            // A null `currentEntry` means no file is bound to the task (never started, or cleared
            // by `stopPush`), so late responses are dropped.
            if (currentEntry == null) {
                Logger.logError("SFWatchfacePushFileTask", "file task has been clear,ignore");
                return;
            }
            int commandType = packet.commandType;
            // File start accepted: after checking the code, the exact packet class and a nonzero
            // slice count, sending begins at slice 0. An empty file has sliceCount 0 and fails
            // with error 100.
            if (commandType == 3) {
                Logger.logDebug("SFWatchfacePushFileTask", "onFileStartRsp");
                int code = packet.code;
                if (code != 0) {
                    SFError error = SFError.d(code);
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                } else if (packet.getClass() != HeartRatePacket.class) {
                    SFError error = new SFError(100, "file start response data is not SFWatchfaceFileStartResponse");
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                } else if (pushFileTask.currentEntry.sliceCount <= 0) {
                    SFError error = new SFError(100, "file has no slice data.");
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                } else {
                    pushFileTask.sliceIndex = 0;
                    pushFileTask.sendSlice(0);
                }
            } else if (commandType == 5) {
                Logger.logDebug("SFWatchfacePushFileTask", "onFileDataRsp");
                TimestampPacket dataRsp = (TimestampPacket) packet;
                int code = dataRsp.code;
                if (code == 0) {
                    Logger.logDebugFormat("SFWatchfacePushFileTask", "packet invertal time = %df", Long.valueOf(System.currentTimeMillis() - 0L));
                    PushFileEntry entry = pushFileTask.currentEntry;
                    int index = pushFileTask.sliceIndex;
                    // the last slice only carries the remainder of the file
                    int sliceLength = 0;
                    // With a 2500-byte file, sliceSize 1024 and sliceCount 3, indexes 0 and 1
                    // count 1024 bytes each and index 2 counts 2500 − 2048 = 452. An out-of-range
                    // index counts 0.
                    if (index >= 0) {
                        int count = entry.sliceCount;
                        if (index < count) {
                            if (index < count - 1) {
                                sliceLength = entry.sliceSize;
                            } else if (index == count - 1) {
                                sliceLength = (int) (entry.size - entry.sliceSize * index);
                            }
                        }
                    }
                    // `sentBytes` counts acknowledged bytes within the current file only. Reported
                    // progress adds the bytes of files already finished (`doneSize`) and is
                    // measured against `totalSize`.
                    long sent = pushFileTask.sentBytes += (long) sliceLength;
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        PushFileList fileList = pushFileTask.fileList;
                        long total = fileList.totalSize;
                        long done = fileList.doneSize + sent;
                        // The cast holds because the constructor makes this module the task's
                        // callback.
                        BleSession bleSession = (BleSession) ((PushFileModule) callback).session;
                        if (bleSession != null) {
                            bleSession.reportProgress(done, total);
                        }
                    }
                    int next = pushFileTask.sliceIndex + 1;
                    pushFileTask.sliceIndex = next;
                    // Each acknowledged slice restores the retry budget to 10 before the next
                    // slice is sent.
                    pushFileTask.sliceState.retries = 10;
                    // After the last acknowledged slice, the step-end request goes out through the
                    // sender, whose `sendFileData` transmits only in status 3.
                    if (next < pushFileTask.currentEntry.sliceCount) {
                        pushFileTask.sendSlice(next);
                    } else {
                        Logger.logDebug("SFWatchfacePushFileTask", "pushStepFileEnd");
                        RequestPacket endRequest = new StepEndRequest();
                        PushDataSender sender = pushFileTask.sender;
                        if (sender != null) {
                            byte[] endData = endRequest.encode();
                            sender.sendFileData(endData);
                        }
                    }
                } else if (code == 4) {
                    // `expectedIndex` is 1-based. A value of 3 resends the slice at index 2 and
                    // continues from there. Values outside 1 to sliceCount fail the file with
                    // error 150.
                    long expected = dataRsp.expectedIndex;
                    if (expected > 0L && expected <= pushFileTask.currentEntry.sliceCount) {
                        pushFileTask.sendSlice(pushFileTask.sliceIndex = (int) expected - 1);
                    } else {
                        Logger.logErrorFormat("SFWatchfacePushFileTask", "发送slice失败,异常的continueIndex:%d", Long.valueOf(expected));
                        SFError error = new SFError(150, "invalid expect index=" + expected);
                        PushCallback callback = pushFileTask.callback;
                        if (callback != null) {
                            callback.onRequestComplete(pushFileTask, false, error);
                        }
                    }
                } else {
                    SFError error = SFError.d(code);
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                }
            } else if (commandType == 7) {
                Logger.logDebug("SFWatchfacePushFileTask", "onFileEndRsp");
                int code = packet.code;
                if (code != 0) {
                    SFError error = SFError.d(code);
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                } else {
                    pushFileTask.busy = false;
                    PushFileList fileList = pushFileTask.fileList;
                    PushFileEntry entry = pushFileTask.currentEntry;
                    entry.sent = true;
                    long done = 0L;
                    // `doneSize` is rebuilt from every entry marked sent rather than incremented,
                    // so a repeated end response for the same file cannot count its bytes twice.
                    for (PushFileEntry pushFileEntry : fileList.entries) {
                        if (pushFileEntry.sent) {
                            done += pushFileEntry.size;
                        }
                    }
                    fileList.doneSize = done;
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, true, null);
                    }
                }
            } else if (commandType == 10) {
                SerialPacket loseCheck = (SerialPacket) packet;
                int code = loseCheck.code;
                if (code == 8) {
                    Logger.logError("SFWatchfacePushFileTask", "remote user abort!");
                    SFError error = SFError.d(loseCheck.code);
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                } else {
                    if (code == 7) {
                        long expected = loseCheck.expectedIndex;
                        if (expected <= 0L) {
                            Logger.logWarning("SFWatchfacePushFileTask", "⚠️设备主动上报的LoseCheck消息expectedOrderNumber为0，忽略");
                            return;
                        }
                        // Converts the 1-based index to a slice index. An index at or past
                        // sliceCount is logged and ignored rather than failing the file.
                        int expectIndex = (int) expected - 1;
                        if (currentEntry.sliceCount <= expectIndex) {
                            Logger.logWarningFormat("SFWatchfacePushFileTask", "⚠️异常的的lose check，返回的expectIndex超出了当前文件的切片范围,忽略.expectSendIndex=%d,file slice count=%d,filename=%s", Integer.valueOf(expectIndex), Integer.valueOf(pushFileTask.currentEntry.sliceCount), pushFileTask.currentEntry.name);
                            return;
                        }
                        // Posted on the task's handler, so the `stopPush` call to
                        // `removeCallbacksAndMessages` cancels it if it has not run yet.
                        pushFileTask.handler.postDelayed(new RetryLoseCheckTask(pushFileTask, expectIndex), 1000L);
                    }
                    if (loseCheck.code == 2) {
                        // The count is reset to 0 each time a file starts. The first two code-2
                        // reports schedule a retry, and the third fails the file with error 200.
                        if (++pushFileTask.packetTooLongCount >= 3) {
                            SFError error = new SFError(200, "数据包过长，尝试减小启动推送时的maxFileSliceLength参数值");
                            PushCallback callback = pushFileTask.callback;
                            if (callback != null) {
                                callback.onRequestComplete(pushFileTask, false, error);
                            }
                        } else {
                            long expected = loseCheck.expectedIndex;
                            if (expected <= 0L) {
                                Logger.logWarning("SFWatchfacePushFileTask", "⚠️设备主动上报的LoseCheck消息expectedOrderNumber为0，忽略");
                            } else {
                                int expectIndex = (int) expected - 1;
                                if (pushFileTask.currentEntry.sliceCount <= expectIndex) {
                                    Logger.logWarningFormat("SFWatchfacePushFileTask", "⚠️异常的的lose check，返回的expectIndex超出了当前文件的切片范围,忽略.expectSendIndex=%d,file slice count=%d,filename=%s", Integer.valueOf(expectIndex), Integer.valueOf(pushFileTask.currentEntry.sliceCount), pushFileTask.currentEntry.name);
                                } else {
                                    pushFileTask.handler.postDelayed(new RetrySliceTask(pushFileTask, expectIndex), 1000L);
                                }
                            }
                        }
                    }
                }
            } else {
                Logger.logErrorFormat("SFWatchfacePushFileTask", "handleRspPacket unknown packet type=%d", Integer.valueOf(commandType));
            }
        }
    }

    /**
     * Looks up the entry at `index`, sets status 3, and posts work to the handler. That work binds
     * the task to the file, resets the per-file counters, checks the name and sends a
     * `FileStartRequest` with the size (narrowed to `int`) and the name. The device's type 3 reply
     * then drives slice sending in `onBleData`.
     */
    public final void pushStepFileStart(final int index) {
        Logger.logDebugFormat("SFPushFileModule", "pushStepFileStart fileIndex =%d", Integer.valueOf(index));
        PushFileList pushFileList = this.pushInfo;
        ArrayList<PushFileEntry> entries = pushFileList.entries;
        PushFileEntry entry;
        // A null list or an index out of range ends the session with error 100 instead of
        // throwing.
        if (entries == null || index < 0 || index >= entries.size()) {
            entry = null;
        } else {
            entry = pushFileList.entries.get(index);
        }
        if (entry == null) {
            SFError error = new SFError(100, "pushing file not found at index=" + index);
            BleSession bleSession = (BleSession) this.session;
            if (bleSession != null) {
                bleSession.complete(false, error);
            }
            return;
        }
        // Set before posting, so the start data sent from the runnable passes the status-3 check
        // in `sendFileData`.
        setMainStatus(3);
        final PushFileEntry pushFileEntry = entry;
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                PushFileModule module = PushFileModule.this;
                PushFileTask pushFileTask = module.fileTask;
                PushFileList fileList = module.pushInfo;
                Handler taskHandler = module.handler;
                Logger.logDebugFormat("SFWatchfacePushFileTask", "pushFile name=%s,fileIndex=%d", pushFileEntry.name, Integer.valueOf(index));
                // A file already in flight leaves `busy` true, and a second start is dropped.
                // `busy` is cleared only by a successful file end or by `stopPush`.
                if (pushFileTask.busy) {
                    Logger.logError("SFWatchfacePushFileTask", "SFWatchfacePushFileTask is busy now.");
                    return;
                }
                pushFileTask.fileList = fileList;
                pushFileTask.handler = taskHandler;
                pushFileTask.busy = true;
                pushFileTask.currentEntry = pushFileEntry;
                pushFileTask.fileIndex = index;
                pushFileTask.sentBytes = 0L;
                pushFileTask.packetTooLongCount = 0;
                Logger.logDebugFormat("SFWatchfacePushFileTask", "单文件开始: fileIndex=%d,fileName=%s,file size=%d", Integer.valueOf(index), pushFileEntry.name, Long.valueOf(pushFileEntry.size));
                String name = pushFileEntry.name;
                boolean invalidName = w_2.I(name);
                byte[] bytes = pushFileEntry.name.getBytes(StandardCharsets.UTF_8);
                // An empty UTF-8 encoding of the name, or a true result from `w_2.I`, fails the
                // file with error 15 through the task callback.
                if (bytes == null || bytes.length == 0 || invalidName) {
                    SFError error = new SFError(15, "filename =" + name + "进行utf-8编码失败");
                    PushCallback callback = pushFileTask.callback;
                    if (callback != null) {
                        callback.onRequestComplete(pushFileTask, false, error);
                    }
                } else {
                    byte[] startData = new FileStartRequest((int) pushFileEntry.size, name).encode();
                    PushDataSender sender = pushFileTask.sender;
                    if (sender != null) {
                        sender.sendFileData(startData);
                    }
                }
            }
        });
    }

    public final void setMainStatus(int i) {
        this.mainStatus = i;
        Logger.logDebug("SFPushFileModule", "SFPushFileModule status =" + i);
    }

    /**
     * Uses the smaller of `pushInfo.blockLength` and the device's max data length
     * (`entireStartRsp.hour`) as every file's slice size, with a ceiling slice count. For example,
     * block length 1024, hour 512 and a 1300-byte file give sliceSize 512 and sliceCount 2 + 1 =
     * 3. It then reports initial progress, resets `fileIndex`, prepares the task and starts file
     * 0. Both `entireStartRsp` and `pushInfo` must be non-null.
     */
    public final void readyToPushStep() {
        Logger.logDebug("SFPushFileModule", "readyToPushStepFileStart");
        int i = this.entireStartRsp.hour;
        Logger.logDebugFormat("SFPushFileModule", "readyToPushStepFileStart maxDataLen=%d", Integer.valueOf(i));
        int i2 = this.pushInfo.blockLength;
        if (i < i2) {
            Logger.logDebugFormat("SFPushFileModule", "⚠️总体开始，重新分割文件: %d ==> %d", Integer.valueOf(i2), Integer.valueOf(i));
            i2 = i;
        }
        for (PushFileEntry next : this.pushInfo.entries) {
            next.sliceSize = i2;
            long j = i2;
            next.sliceCount = (int) ((next.size % j == 0 ? 0 : 1) + (next.size / j));
        }
        BleSession bleSession = (BleSession) this.session;
        if (bleSession != null) {
            PushFileList pushFileList = this.pushInfo;
            bleSession.reportProgress(pushFileList.doneSize, pushFileList.totalSize);
        }
        this.fileIndex = 0;
        this.fileTask.prepare();
        pushStepFileStart(this.fileIndex);
    }

    /**
     * Sender used by `fileTask` for file start, slice and step-end frames. Frames are passed to
     * the session only in status 3; in any other status they are dropped with a warning and
     * nothing is queued.
     */
    @Override
    public final void sendFileData(byte[] bArr) {
        if (this.mainStatus == 3) {
            BleSession bleSession = (BleSession) this.session;
            if (bleSession != null) {
                bleSession.sendData(bArr);
                return;
            }
            return;
        }
        Logger.logWarning("SFPushFileModule", "attempt to sendFileTask,but mainStatus is not SFPushFileModuleStatus.SENDING,ignore!");
    }

    /**
     * Registers with `BaseModule` under the name and value shown, and makes this module the file
     * task's callback so per-file results reach `onRequestComplete`.
     */
    public PushFileModule() {
        super("SFPushFileModule", 2);
        PushFileTask pushFileTask = this.fileTask;
        pushFileTask.callback = this;
    }
}
