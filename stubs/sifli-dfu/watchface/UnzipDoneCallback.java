// Stand-in for the SiFli SDK's step after a watch-face package is unpacked (a device maker's SDK no registry
// serves), written from the app's caller; not the maker's code. It sends every unpacked file, in name order, to
// the watch at mac over the app's watch link. Frames (defined here): AB len FF 66 01 mode index size(4) name
// starts a file, AB len FF 66 02 seq(2) + up to 160 bytes carries it, AB 00 03 FF 66 03 ends the push.
package watchface;

import com.sifli.siflicore.error.SFError;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import command.DeviceCommandSender;
import vh.OutgoingRequest;

public class UnzipDoneCallback {
    private static final int CHUNK = 160;
    private final WatchfacePushManager manager;
    private final String mac;
    private final int mode;

    public UnzipDoneCallback(WatchfacePushManager manager, String zipPath, String mac, int mode, boolean withByteAlign) {
        this.manager = manager;
        this.mac = mac;
        this.mode = mode;
    }

    public void onUnzipped(boolean ok) {
        if (!ok) {
            manager.notifyError(new SFError(150, "fail to unzip"));
            return;
        }
        DeviceCommandSender link = DeviceCommandSender.INSTANCE;
        if (link.getCurrentDevice() == null || !link.getLastMac().equalsIgnoreCase(String.valueOf(mac))) {
            manager.notifyError(new SFError(4, "no link to " + mac));
            return;
        }
        File[] files = new File(manager.cacheDir).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            manager.notifyError(new SFError(15, "push file list is null or empty"));
            return;
        }
        Arrays.sort(files);
        List<byte[]> bodies = new ArrayList<>();
        long total = 0;
        try {
            for (File file : files) {
                byte[] body = Files.readAllBytes(file.toPath());
                bodies.add(body);
                total += body.length;
            }
        } catch (IOException e) {
            manager.notifyError(new SFError(15, "file not readable: " + e));
            return;
        }
        long sent = 0;
        for (int i = 0; i < files.length; i++) {
            byte[] body = bodies.get(i);
            byte[] name = files[i].getName().getBytes(StandardCharsets.UTF_8);
            send(ByteBuffer.allocate(6 + name.length).put((byte) mode).put((byte) i).putInt(body.length).put(name).array(), 1);
            for (int seq = 0, at = 0; at < body.length; seq++, at += CHUNK) {
                int n = Math.min(CHUNK, body.length - at);
                send(ByteBuffer.allocate(2 + n).putShort((short) seq).put(body, at, n).array(), 2);
                sent += n;
                manager.progress(sent, total);
            }
        }
        send(new byte[0], 3);
        manager.finish(true, null);
    }

    private void send(byte[] payload, int sub) {
        byte[] frame = ByteBuffer.allocate(6 + payload.length).put((byte) 0xAB).putShort((short) (payload.length + 3))
                .put((byte) 0xFF).put((byte) 0x66).put((byte) sub).put(payload).array();
        DeviceCommandSender.INSTANCE.send(new OutgoingRequest("watchface " + sub, frame, sub == 3, 0));
    }
}
