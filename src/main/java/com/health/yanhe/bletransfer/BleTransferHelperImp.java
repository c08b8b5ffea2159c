package com.health.yanhe.bletransfer;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.filetransfer.BlePipeHelper;
import app.filetransfer.ConnectPipeListener;
import app.filetransfer.FileInfo;
import app.filetransfer.TransferManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * The Bluetooth LE file pipe: binds BluetoothLeService, connects it to TransferManager's MAC, and sends a file as
 * frames, each written once the one before it is acknowledged. state: 1 not connected yet, 2 connecting, 3 connected,
 * 4 disconnected. Events go to listener (the Router).
 */
public class BleTransferHelperImp implements BlePipeHelper {
    private static final String TAG = "BleTransferHelperImp";
    public Context context;
    public boolean initialized;
    public boolean serviceStarted;
    public int state = 1;
    public ConnectPipeListener listener;
    public BluetoothLeService service;
    public final Pipe pipe = new Pipe();

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof BluetoothLeService.LocalBinder)) {
                return;
            }
            service = ((BluetoothLeService.LocalBinder) binder).getService();
            serviceStarted = true;
            connect();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            serviceStarted = false;
            state = 4;
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                state = 3;
                if (listener != null) listener.onConnected();
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                state = 4;
                pipe.stop();
                if (listener != null) listener.onDisconnected();
            } else if (BluetoothLeService.ACTION_GATT_CLOSE.equals(action)) {
                state = 4;
            } else if (BluetoothLeService.ACTION_WRITE_RESULT.equals(action)) {
                pipe.onWritten(intent.getIntExtra(BluetoothLeService.EXTRA_STATUS, BluetoothGatt.GATT_FAILURE));
            }
        }
    };

    public void connect() {
        Log.d(TAG, "connect " + TransferManager.getInstance().macAddress);
        state = 2;
        if (service == null || !service.connect(TransferManager.getInstance().macAddress)) {
            state = 4;
        }
    }

    /** The pipe is connected: the queued file goes now. */
    public void startTransfer(ConnectPipeListener listener) {
        TransferManager.getInstance().startTransfer();
    }

    public void close() {
        pipe.stop();
        if (service != null) {
            service.close();
        }
        state = 4;
    }

    public void unInit() {
        close();
        if (initialized) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            initialized = false;
        }
        if (serviceStarted) {
            context.unbindService(serviceConnection);
            serviceStarted = false;
            service = null;
        }
    }

    /**
     * One file at a time, as frames of at most 20 bytes: 0x01 with the file's length (4 bytes) and the path on the
     * watch; 0x02 with the next 19 bytes of the file; 0x03 with the CRC32 of the whole file. newProtocol is set for
     * firmware from 180606 on.
     */
    public final class Pipe {
        public boolean newProtocol;
        private List<byte[]> frames;
        private int next;
        private long total;
        private int lastPercent;

        public void send(FileInfo fileInfo) {
            byte[] data;
            try {
                data = Files.readAllBytes(new File(fileInfo.filePath).toPath());
            } catch (IOException e) {
                Log.d(TAG, "can't read " + fileInfo.filePath, e);
                if (listener != null) listener.onError(1013);
                return;
            }
            List<byte[]> list = new ArrayList<>();
            ByteArrayOutputStream start = new ByteArrayOutputStream();
            start.write(1);
            start.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
            byte[] path = String.valueOf(fileInfo.fileTargetPath).getBytes(StandardCharsets.UTF_8);
            start.write(path, 0, path.length);
            list.add(start.toByteArray());
            for (int i = 0; i < data.length; i += 19) {
                int n = Math.min(19, data.length - i);
                byte[] frame = new byte[n + 1];
                frame[0] = 2;
                System.arraycopy(data, i, frame, 1, n);
                list.add(frame);
            }
            CRC32 crc = new CRC32();
            crc.update(data);
            list.add(ByteBuffer.allocate(5).put((byte) 3).putInt((int) crc.getValue()).array());
            frames = list;
            next = 0;
            total = data.length;
            lastPercent = -1;
            write();
        }

        private void write() {
            if (service == null || !service.write(frames.get(next))) {
                frames = null;
                if (listener != null) listener.onError(1011);
            }
        }

        void onWritten(int status) {
            if (frames == null) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                frames = null;
                if (listener != null) listener.onError(1011);
                return;
            }
            next++;
            long sent = Math.min(total, Math.max(0, (next - 1) * 19L));
            int percent = total == 0 ? 100 : (int) (sent * 100 / total);
            if (percent != lastPercent && listener != null) {
                lastPercent = percent;
                listener.onProgress(percent, sent, total);
            }
            if (next == frames.size()) {
                frames = null;
                if (listener != null) listener.onComplete();
            } else {
                write();
            }
        }

        public void stop() {
            frames = null;
        }
    }
}
