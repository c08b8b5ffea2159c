/*
 * Bundles unrelated static helpers and callback implementations: a lifecycle stream transformer, a
 * location-permission check, download-service warning logging, view hiding when an animation ends,
 * an integer interpolator, a thread description, and the building and sending of a file-transfer
 * header to a device. sendFileHeader is the only method here that writes the shared static state:
 * after sending, it stores a new FileSender in activeTransfer. logDownloadRequest goes through
 * logServiceNotConnected, which appends fixed guidance text before logging a warning.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.w_2;

import app.anim.Evaluator;
import app.ble.DeviceCommandSender;
import kotlin.jvm.internal.Intrinsics;
import app.capture.CameraCaptureState;
import app.capture.CaptureDefaults;
import app.charset.CharsetHolder;
import app.collect.ByteArrays;
import app.lifecycle.EventPredicate;
import app.lifecycle.UntilEventTransformer;
import app.listener.PhaseListener;
import app.log.AppHelper;
import app.permission.PermissionChecker;
import app.request.OutgoingRequest;
import app.rx.Observable;
import app.text.TextHelpers;
import app.transfer.ByteUtils;
import app.transfer.HexDigits;
import app.transfer2.FileSender;
import app.transfer2.ReceiveFile;
import app.view.ViewCallback;

import com.tormeria.sdk.ble.ext.BaseCallback;
import com.tormeria.sdk.ble.utils.CacheManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

public final class AppInfo implements PhaseListener, ViewCallback, Evaluator {
    public static String logTag;
    /**
     * Holds the sender created by the latest sendFileHeader call. It is null until the first call,
     * and each later call replaces it.
     */
    public static FileSender activeTransfer;
    public static ReceiveFile transferCallback;
    public static CameraCaptureState contextHolder;

    /**
     * Keeps only the events that an EventPredicate built from lifecycleEvent accepts, then wraps
     * that filtered stream in an UntilEventTransformer. A null lifecycle throws
     * NullPointerException with the message "lifecycle == null" before any filtering.
     */
    public static UntilEventTransformer extractAndTransform(Observable lifecycle, Object lifecycleEvent) {
        Objects.requireNonNull(lifecycle, "lifecycle == null");
        Observable activeStream = lifecycle.filter(new EventPredicate(lifecycleEvent));
        return new UntilEventTransformer<>(activeStream);
    }

    public static CaptureDefaults viewModelFactory = new com.airbnb.mvrx.b_2();

    /** Returns true when every location permission needed on this SDK level is granted. */
    public static final boolean hasLocationPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List permsToCheck;
        // Up to SDK 30, both branches check the same two location permissions. From SDK 31 on,
        // BLUETOOTH_SCAN is added, so a device on 31 that lacks only that permission returns
        // false.
        if (Build.VERSION.SDK_INT <= 28) {
            permsToCheck = w_2.N(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        } else if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT <= 30) {
            permsToCheck = w_2.N(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        } else {
            permsToCheck = w_2.N(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN"});
        }
        if (permsToCheck.isEmpty()) {
            return true;
        }
        for (Object element : permsToCheck) {
            String permission = (String) element;
            // A result of -1 counts as not granted. The first such permission ends the scan with
            // false, and the remaining ones are not checked.
            if (PermissionChecker.checkPermission(context, permission) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The three arguments are passed on as format arguments for the [%s], [%s] and [%B]
     * placeholders in the message.
     */
    public static void logDownloadRequest(String first, String second, boolean flag) {
        logServiceNotConnected("request start the task([%s], [%s], [%B]) in the download service", first, second, flag);
    }

    /**
     * Does nothing; only the end and cancel callbacks change the view.
     */
    @Override
    public void onStart() {
    }

    /**
     * GONE removes the view from layout as well as hiding it. onCancel does the same, so a
     * cancelled animation leaves the view in the same final state.
     */
    @Override
    public void onEnd(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Builds a 9-byte header and a body, sends both as one OutgoingRequest, and then records the
     * transfer. The body holds a type byte, a length-prefixed name, a length-prefixed sender, the
     * 4-byte file size and the 2-byte CRC. callback.a(0, 0) runs before any file access, so it
     * runs even if a later step throws.
     */
    public static final void sendFileHeader(String path, String senderName, BaseCallback callback) {
        Intrinsics.checkNotNullParameter(path, "path");
        callback.a(0, 0);
        File file = new File(path);
        // Header layout: byte 0 is a fixed marker, bytes 1 to 4 are zero, bytes 5 and 6 hold the
        // body length high byte first, and bytes 7 and 8 hold the body checksum high byte first.
        byte[] header = new byte[9];
        header[0] = -96;
        header[1] = 0;
        header[2] = 0;
        header[3] = 0;
        header[4] = 0;
        byte[] fileType = {(byte) 2};
        String name = file.getName();
        Charset charset = CharsetHolder.charset;
        byte[] nameBytes = name.getBytes(charset);
        // The length bytes hold the encoded byte count, cut to its low 8 bits.
        // A 300-byte name is sent as 44.
        byte[] nameLength = {(byte) nameBytes.length};
        Intrinsics.checkNotNullExpressionValue(nameBytes, "this as java.lang.String).getBytes(charset)");
        byte[] withName = ByteArrays.concatBytes(fileType, ByteArrays.concatBytes(nameLength, nameBytes));
        // senderName is not null-checked, so a null value throws here, after the callback has
        // already been invoked. Its length byte is cut to 8 bits like the name's.
        byte[] senderBytes = senderName.getBytes(charset);
        byte[] senderLength = {(byte) senderBytes.length};
        Intrinsics.checkNotNullExpressionValue(senderBytes, "this as java.lang.String).getBytes(charset)");
        byte[] withSender = ByteArrays.concatBytes(withName, ByteArrays.concatBytes(senderLength, senderBytes));
        long length = file.length();
        // Only the low 32 bits of the size are sent, most significant byte first. A 70000-byte
        // file (0x11170) becomes 00 01 11 70. A file that does not exist has length 0.
        byte[] withLength = ByteArrays.concatBytes(withSender,
                new byte[]{(byte) (int) (length >> 24 & 0xffL), (byte) (int) (length >> 16 & 0xffL),
                (byte) (int) (length >> 8 & 0xffL), (byte) (int) (length & 0xffL)});
        int crc = HexDigits.calculateFileCrc(file);
        // The CRC is split with /256 and %256, so 4660 (0x1234) is sent as 18 and 52.
        byte[] body = ByteArrays.concatBytes(withLength, new byte[]{(byte) (crc / 256), (byte) (crc % 256)});
        // With a 10-byte name and a 5-byte sender, the body is 1+1+10+1+5+4+2 = 24 bytes, so
        // header[5] is 0 and header[6] is 24.
        header[5] = (byte) (body.length / 256);
        header[6] = (byte) (body.length % 256);
        int checksum = ByteUtils.computeChecksum(body);
        header[7] = (byte) (checksum / 256);
        header[8] = (byte) (checksum % 256);
        CacheManager cacheManager = CacheManager.a;
        int mtu = CacheManager.b();
        // The payload is the header followed by the body. It is passed with a fixed label, false,
        // and the value returned by CacheManager.b().
        OutgoingRequest outgoingRequest = new OutgoingRequest("\u6587\u4ef6\u4f20\u8f93\u6587\u4ef6\u5934", ByteArrays.concatBytes(header, body), false, mtu);
        DeviceCommandSender.send(outgoingRequest);
        // Set only after send returns. The callback is held through a WeakReference, so the
        // FileSender does not keep it reachable.
        activeTransfer = new FileSender(file, new WeakReference<>(callback));
    }

    /**
     * Interpolates linearly as start + f*(end-start) and truncates toward zero with the int cast.
     * For example, f=0.5 from 10 to 20 gives 15, and f=0.25 from 0 to 3 gives 0.75, which becomes
     * 0. Both values must be Integers or a ClassCastException is thrown.
     */
    @Override
    public Object evaluate(float f, Object animationStartValue, Object animationEndValue) {
        int startInt = (Integer) animationStartValue;

        return (int) (f * (((Integer) animationEndValue).intValue() - startInt) + startInt);
    }

    /**
     * obj must be a Thread. The result is "Thread: " followed by the thread's name.
     */
    public String describeThread(Object obj) {
        Thread thread = (Thread) obj;
        return TextHelpers.newBuilder("Thread: ").append(thread.getName()).toString();
    }

    /**
     * Appends fixed advice about connecting the service to the caller's message and logs it as a
     * warning under AppInfo.class. The objects array is passed along unchanged.
     */
    public static void logServiceNotConnected(String string, Object... objects) {
        String warning = string + ", but the download service isn't connected yet.\nYou can use FileDownloader#isServiceConnected() to check whether the service has been connected, \n" + "besides you can use following functions easier to control your code invoke after the service has been connected: \n1. FileDownloader#bindService(Runnable)\n2. FileDownloader#insureServiceBind()\n3. FileDownloader#insureServiceBindAsync()";
        AppHelper.logWarn(AppInfo.class, warning, objects);
    }
}
