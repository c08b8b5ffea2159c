// Stand-in for the SiFli DFU SDK's update service (a device maker's SDK no registry serves), written from
// the app's callers (Y007OTAHelper, SicheOtaMgr); not the maker's code. It sends the images over the app's
// own watch link (command.DeviceCommandSender) and reports progress and state through the local broadcasts
// SicheOtaMgr listens for. Frames (defined here): AB len FF 65 01 image-id size(4) starts an image,
// AB len FF 65 02 seq(2) + up to 160 bytes carries it, AB 00 03 FF 65 03 ends the update.
package com.sifli.siflidfu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import command.DeviceCommandSender;
import vh.OutgoingRequest;

public class SifliDFUService extends Service {
    private static final String PREFIX = "com.sifli.siflidfu.";
    private static final int CHUNK = 160;

    public static void startDfu(Context context, String address, ArrayList<DFUImagePath> images, int mode) {
        Intent intent = new Intent(context, SifliDFUService.class);
        intent.setAction(PREFIX + "action.DFU");
        intent.putExtra(PREFIX + "extra.ADDRESS", address);
        intent.putExtra(PREFIX + "extra.IMAGES", images);
        intent.putExtra(PREFIX + "extra.PARAM1", mode);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        String address = intent.getStringExtra(PREFIX + "extra.ADDRESS");
        List<DFUImagePath> images = (List<DFUImagePath>) intent.getSerializableExtra(PREFIX + "extra.IMAGES");
        int result = run(address, images == null ? new ArrayList<>() : images);
        state(100, result);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Sends every image to the watch at address; 0 when all went, else an error code. */
    private int run(String address, List<DFUImagePath> images) {
        DeviceCommandSender link = DeviceCommandSender.INSTANCE;
        if (link.getCurrentDevice() == null || !link.getLastMac().equalsIgnoreCase(String.valueOf(address))) {
            log("no link to " + address);
            return 1;
        }
        List<byte[]> bodies = new ArrayList<>();
        long total = 0;
        try {
            for (DFUImagePath image : images) {
                byte[] body = Files.readAllBytes(new File(image.getPath()).toPath());
                bodies.add(body);
                total += body.length;
            }
        } catch (IOException e) {
            log("image not readable: " + e);
            return 2;
        }
        state(1, 0);
        long sent = 0;
        for (int i = 0; i < images.size(); i++) {
            byte[] body = bodies.get(i);
            state(6, 0);
            send(ByteBuffer.allocate(5).put((byte) images.get(i).getImageId()).putInt(body.length).array(), 1);
            for (int seq = 0, at = 0; at < body.length; seq++, at += CHUNK) {
                int n = Math.min(CHUNK, body.length - at);
                send(ByteBuffer.allocate(2 + n).putShort((short) seq).put(body, at, n).array(), 2);
                sent += n;
                progress((int) (sent * 100 / Math.max(1, total)));
            }
            state(9, 0);
        }
        send(new byte[0], 3);
        progress(100);
        return 0;
    }

    private void send(byte[] payload, int sub) {
        int size = payload.length + 3;
        byte[] frame = ByteBuffer.allocate(6 + payload.length).put((byte) 0xAB).putShort((short) size)
                .put((byte) 0xFF).put((byte) 0x65).put((byte) sub).put(payload).array();
        DeviceCommandSender.INSTANCE.send(new OutgoingRequest("dfu " + sub, frame, sub == 3, 0));
    }

    private void progress(int percent) {
        broadcast(new Intent(PREFIX + "EXTRA_BROADCAST_PROGRESS")
                .putExtra(PREFIX + "EXTRA_DFU_PROGRESS", percent).putExtra(PREFIX + "EXTRA_DFU_PROGRESS_TYPE", 0));
    }

    private void state(int state, int result) {
        broadcast(new Intent(PREFIX + "BROADCAST_DFU_STATE")
                .putExtra(PREFIX + "EXTRA_DFU_STATE", state).putExtra(PREFIX + "EXTRA_DFU_STATE_RESULT", result));
    }

    private void log(String message) {
        broadcast(new Intent(PREFIX + "BROADCAST_DFU_LOG").putExtra(PREFIX + "EXTRA_LOG_MESSAGE", message));
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
