// Stand-in for a Y007-family watch (stubs/device): a plain GATT peer under Robolectric that answers
// the app's own frames. Not the real device or its firmware.
package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Advertises the watch service at a MAC; when the app connects it accepts, offers the service,
 * sends its device info (0x92) once the app listens, and answers each written 0xAB request frame on the notify characteristic: 0x91 with its battery
 * level, 0xAA with its firmware version, 0x93 with its clock (seconds, zone), 0x71 with its dials (count - 1, then each id), 0x7F with its configuration (JSON), a package sent to it (0x60 info: accepted, 0x61 offset: none held yet, 0x62 data: taken; a firmware package, type 1, becomes its version, a dial package, type 3, its current dial, a font, type 4, is kept), 0x70 / 0x73 / 0x74 / 0x75 (current dial, an alarm it keeps, profile, step goal) with
 * state 0, 0x65 a system update (01 image id + size, 02 seq + bytes, 03 end: the app image's text becomes its
 * version, answered with state 0 and then its new version 0xAA), 0xE0 with the answer to a watch SDK call (battery, version, and the
 * history it holds; a written profile is acknowledged with 81 21; delete_watch_clock takes the dial at a position off), a store dial file (EA … 74 03, 74 04) it adds (one dial per id) and shows, 0x51 (data sync) with the records it holds since the
 * asked time, then 0x52, 0x66 a watch-face push (01 mode, index, size, name; 02 seq + bytes; 03 end) and the custom
 * dial's style frame EA 00 09 00 0D 01 (red, green, blue, font style, position, pictures), after which the pushed
 * pictures and that style are its current dial. After 0x92 it reports (0x9B) room for {@link #backgrounds} custom
 * dial pictures. Every frame the app writes is kept in {@link #received}.
 */
public final class WatchStandIn {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public int battery;
    public String version;
    /** The software version number a read_version call answers (with 0 and the battery level). */
    public int softVersion = 100;
    public final List<byte[]> received = new ArrayList<>();
    /** The history the watch holds for a read_history call, by its type name: raw numbers from historyStart. */
    public final Map<String, int[]> history = new HashMap<>();
    public long historyStart;
    /** The configuration the watch reports (JSON) to a 0x7F read. */
    public String config = "{\"language\":0,\"omnifont\":0}";
    /** The dial ids installed on the watch, answered to a 0x71 dial list read: its built-in face (id 0) at position 0, as a new watch holds. */
    public final List<Long> dials = new ArrayList<>(List.of(0L));
    /** The dial the watch shows: set by 0x70 (position, little-endian), or a store dial package (0x60 type 3) once all its bytes came. */
    public long currentDial = -1;
    /** A package sent to it (0x60-0x62): its type (1 firmware, 3 dial, 4 font), size, a dial's position, and the bytes so far. */
    private java.io.ByteArrayOutputStream dialPackage;
    private int packageType;
    private int dialSize;
    private long dialPos;
    /** The font the app sent it (a package of type 4). */
    public byte[] font;
    /** A store dial file sent over the watch link (EA … 74 03), until its end frame (74 04). */
    private java.io.ByteArrayOutputStream dialFile;
    /** Each watch SDK call the app made: its name and arguments. */
    public final List<String> calls = new ArrayList<>();
    /** Its serial: the model in its version (Y007, Y006, Y001) and the MAC's last two groups; advertised as name and maker data. */
    public final String sn;

    private final UUID serviceUuid;
    private final UUID writeUuid;
    private final UUID notifyUuid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt linked;
    /** A frame the watch notifies after its answer: 81 21 once it took the user's profile. */
    private byte[] pendingAck;
    /** The images of a system update by id, as the update sends them (0x65). */
    public final Map<Integer, java.io.ByteArrayOutputStream> images = new HashMap<>();
    private int image;
    /** The files of a watch-face push by name (0x66), and its custom dial once the style frame came: r, g, b, style, position, pictures. */
    public final Map<String, java.io.ByteArrayOutputStream> faceFiles = new java.util.LinkedHashMap<>();
    private String faceFile;
    public int[] customDial;
    /** The custom dial pictures it has room for (0x9B). */
    public int backgrounds = 3;
    private boolean outOfReach;

    private WatchStandIn(String mac, int battery, String version, UUID service, UUID write, UUID notify) {
        this.mac = mac;
        this.battery = battery;
        this.version = version;
        this.serviceUuid = service;
        this.writeUuid = write;
        this.notifyUuid = notify;
        // a Y006 band's serial: its model, the MAC's last three groups and its band code "1" (the OTA query sends the 11th character)
        this.sn = version.startsWith("Y006") ? "Y006" + mac.substring(9).replace(":", "") + "1"
                : version.substring(0, 4) + mac.substring(12).replace(":", "");
    }

    /** Turns the phone's Bluetooth on and puts the watch in reach at mac, with the service UUIDs the app uses. */
    public static WatchStandIn start(String mac, int battery, String version, UUID service, UUID write, UUID notify) {
        WatchStandIn watch = new WatchStandIn(mac, battery, version, service, write, notify);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(watch.sn);
        shadowOf(device).setGattConnectionInterceptor(watch::accept);
        watch.advertise(adapter, device);
        return watch;
    }

    /** Every second while in reach, each running scan of the phone sees it: its serial as name and as maker data. */
    private void advertise(BluetoothAdapter adapter, BluetoothDevice device) {
        byte[] name = sn.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[name.length * 2 + 6];
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09;
        System.arraycopy(name, 0, record, 2, name.length);
        record[name.length + 2] = (byte) (name.length + 3);
        record[name.length + 3] = (byte) 0xFF;
        record[name.length + 4] = 0x01;
        System.arraycopy(name, 0, record, name.length + 6, name.length);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (outOfReach) {
                    return;
                }
                try {
                    Object parsed = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class).invoke(null, (Object) record);
                    ScanResult result = new ScanResult(device, (ScanRecord) parsed, -50, System.nanoTime());
                    for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                handler.postDelayed(this, 1000);
            }
        });
    }

    private void accept(BluetoothGatt gatt) {
        linked = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        if (outOfReach) {
            // the phone gives up after 30 s, as a connect to a device out of reach does
            handler.postDelayed(() -> shadow.notifyDisconnection(mac), 30000);
            return;
        }
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        // The peer sits between the phone's GATT and the app's callback so it sees every write.
        BluetoothGattCallback app = shadow.getGattCallback();
        report = frame -> handler.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify);
        });
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                handler.post(() -> {
                    notify.setValue(deviceInfo());
                    app.onCharacteristicChanged(g, notify);
                    notify.setValue(frame(0x9B, new byte[]{0, 0, 0, 0, 0, 0, 0, 0, (byte) backgrounds}));
                    app.onCharacteristicChanged(g, notify);
                });
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = characteristic.getValue();
                app.onCharacteristicWrite(g, characteristic, status);
                if (frame != null) {
                    received.add(frame.clone());
                    byte[] answer = answer(frame);
                    if (answer != null) {
                        handler.post(() -> {
                            notify.setValue(answer);
                            app.onCharacteristicChanged(g, notify);
                        });
                    }
                    for (byte[] record : syncAnswer(frame)) {
                        handler.post(() -> {
                            notify.setValue(record);
                            app.onCharacteristicChanged(g, notify);
                        });
                    }
                    byte[] ack = pendingAck;
                    pendingAck = null;
                    if (ack != null) {
                        handler.post(() -> {
                            notify.setValue(ack);
                            app.onCharacteristicChanged(g, notify);
                        });
                    }
                }
            }
        });
        handler.post(() -> shadow.notifyConnection(mac));
    }

    /** The watch's reply to one request frame, or null when it sends none. */
    private byte[] answer(byte[] frame) {
        if (frame.length >= 12 && (frame[0] & 0xFF) == 0xEA && frame[4] == 0x0D && frame[5] == 1) {
            customDial = new int[]{frame[6] & 0xFF, frame[7] & 0xFF, frame[8] & 0xFF, frame[9], frame[10], frame[11]};
            return null;
        }
        if (frame.length >= 8 && (frame[0] & 0xFF) == 0xEA && frame[4] == 0x74 && (frame[5] == 3 || frame[5] == 4)) {
            dialFile(frame);
            return null;
        }
        if (frame.length < 5 || (frame[0] & 0xFF) != 0xAB) {
            return null;
        }
        switch (frame[4] & 0xFF) {
            case 0x91:
                return frame(0x91, new byte[]{0, (byte) battery});
            case 0xAA:
                return frame(0xAA, version.getBytes(StandardCharsets.UTF_8));
            case 0x93:
                return frame(0x93, java.nio.ByteBuffer.allocate(8).putInt((int) (System.currentTimeMillis() / 1000)).putInt(0).array());
            case 0x60: {
                // type, then 1 and the version (3) for firmware, 0 or 1 for the others; its size; a dial's position after it
                packageType = frame[6];
                java.nio.ByteBuffer info = java.nio.ByteBuffer.wrap(frame, packageType == 1 ? 11 : 8, 8);
                dialSize = info.getInt();
                dialPos = info.getInt();
                dialPackage = new java.io.ByteArrayOutputStream();
                return frame(0x60, frame[6] == 1 ? new byte[]{0, 0, 0, 0, 0, 0, (byte) 180} : new byte[]{0});
            }
            case 0x61:
                return frame(0x61, new byte[]{frame[6], 0, 0, 0, 0});
            case 0x62:
                if (dialPackage != null && frame[6] == packageType) {
                    dialPackage.write(frame, 11, frame.length - 11);
                    if (dialPackage.size() >= dialSize) {
                        install(dialPackage.toByteArray());
                        dialPackage = null;
                    }
                }
                return frame(0x62, new byte[]{0});
            case 0x7F:
                return frame(0x7F, config.getBytes(StandardCharsets.UTF_8));
            case 0x71: {
                java.nio.ByteBuffer list = java.nio.ByteBuffer.allocate(1 + 4 * dials.size()).put((byte) (dials.size() - 1));
                for (long id : dials) {
                    list.putInt((int) id);
                }
                return frame(0x71, list.array());
            }
            case 0x73:
                alarm(frame);
                return frame(0x73, new byte[]{0});
            case 0x70:
                currentDial = java.nio.ByteBuffer.wrap(frame, 6, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                return frame(0x70, new byte[]{0});
            case 0x74:
            case 0x75:
                return frame(frame[4] & 0xFF, new byte[]{0});
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x45:
                return frame(frame[4] & 0xFF, java.nio.ByteBuffer.allocate(4).putInt(bandHistory(frame).size()).array());
            case 0x44: {
                List<byte[]> nights = bandHistory(frame);
                java.nio.ByteBuffer summary = java.nio.ByteBuffer.allocate(10);
                if (nights.isEmpty()) {
                    return frame(0x44, summary.putInt(0).putInt(0).put((byte) 0).put((byte) -1).array());
                }
                return frame(0x44, summary.put(nights.get(0), 0, 4).put(nights.get(nights.size() - 1), 4, 4)
                        .put((byte) 80).put((byte) nights.size()).array());
            }
            case 0x4F:
                return frame(0x4F, new byte[]{0});
            case 0x65:
                return update(frame);
            case 0x66:
                facePush(frame);
                return null;
            case 0xE0:
                byte[] answer = call(frame);
                return answer == null ? null : frame(0xE0, answer);
            default:
                return null;
        }
    }

    /**
     * A package all of whose bytes came: firmware (1) runs, its text its version, reported (0xAA) after the answer; a
     * dial (3, its id in its first 4 bytes) goes to the position its info named, or after the others, and is shown;
     * a font (4) is kept, and its config then reports every font held.
     */
    private void install(byte[] bytes) {
        if (packageType == 1) {
            version = new String(bytes, StandardCharsets.UTF_8).trim();
            pendingAck = frame(0xAA, version.getBytes(StandardCharsets.UTF_8));
        } else if (packageType == 3) {
            long id = java.nio.ByteBuffer.wrap(bytes).getInt() & 0xFFFFFFFFL;
            if (dialPos < dials.size()) {
                dials.set((int) dialPos, id);
            } else {
                dialPos = dials.size();
                dials.add(id);
            }
            currentDial = dialPos;
        } else if (packageType == 4) {
            font = bytes;
            config = config.replace("\"omnifont\":0", "\"omnifont\":1");
        }
    }

    /**
     * A store dial file over the watch link: EA … 74 03 seq (2) + bytes, then 74 04 size (4) + CRC (2). Once its size
     * is all there, the dial its zip names (the entry "id") is added after the others, unless it holds that id already, and shown.
     */
    private void dialFile(byte[] frame) {
        if (frame[5] == 3) {
            if (frame[6] == 0 && frame[7] == 0) {
                dialFile = new java.io.ByteArrayOutputStream();
            }
            if (dialFile != null) {
                dialFile.write(frame, 8, frame.length - 8);
            }
            return;
        }
        if (dialFile == null || dialFile.size() != java.nio.ByteBuffer.wrap(frame, 6, 4).getInt()) {
            return;
        }
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(dialFile.toByteArray()))) {
            for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("id")) {
                    long id = Long.parseLong(new String(zip.readAllBytes(), StandardCharsets.UTF_8).trim());
                    if (!dials.contains(id)) {
                        dials.add(id);
                    }
                    currentDial = dials.indexOf(id);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // not a dial package this watch can read: it keeps its dials
        }
        dialFile = null;
    }

    /** One system-update frame: an image starts, a piece of it, or the end, after which the watch runs the app image (id 0). */
    private byte[] update(byte[] frame) {
        int sub = frame[5];
        if (sub == 1) {
            image = frame[6];
            images.put(image, new java.io.ByteArrayOutputStream());
        } else if (sub == 2) {
            images.get(image).write(frame, 8, frame.length - 8);
        } else if (sub == 3) {
            if (images.containsKey(0)) {
                version = new String(images.get(0).toByteArray(), StandardCharsets.UTF_8).trim();
            }
            pendingAck = frame(0xAA, version.getBytes(StandardCharsets.UTF_8));
            return frame(0x65, new byte[]{0});
        }
        return null;
    }

    /** One watch-face push frame: a file starts (its name after mode, index and size), a piece of it, or the end. */
    private void facePush(byte[] frame) {
        if (frame[5] == 1) {
            if (frame[7] == 0) {
                faceFiles.clear();
            }
            faceFile = new String(frame, 12, frame.length - 12, StandardCharsets.UTF_8);
            faceFiles.put(faceFile, new java.io.ByteArrayOutputStream());
        } else if (frame[5] == 2) {
            faceFiles.get(faceFile).write(frame, 8, frame.length - 8);
        }
    }

    /** Answers a watch SDK call [seq, name, args] with [seq, status, value]; status 2: it holds no such history. */
    private byte[] call(byte[] frame) {
        try (MessageBufferPacker packer = MessagePack.newDefaultBufferPacker()) {
            List<Value> request = MessagePack.newDefaultUnpacker(frame, 6, frame.length - 6).unpackValue().asArrayValue().list();
            String name = request.get(1).asStringValue().asString();
            calls.add(name + " " + request.get(2));
            int status = 0;
            Value value = ValueFactory.newNil();
            if (name.equals("read_battery")) {
                value = ValueFactory.newInteger(battery);
            } else if (name.equals("delete_watch_clock")) {
                int position = request.get(2).asIntegerValue().toInt();
                if (position < dials.size()) {
                    dials.remove(position);
                    currentDial = currentDial == position ? -1 : currentDial > position ? currentDial - 1 : currentDial;
                }
            } else if (name.equals("write_user_profile")) {
                pendingAck = new byte[]{(byte) 0x81, 0x21};
            } else if (name.equals("read_version")) {
                value = ValueFactory.newArray(ValueFactory.newInteger(softVersion), ValueFactory.newInteger(0), ValueFactory.newInteger(battery));
            } else if (name.equals("read_history")) {
                int[] numbers = history.get(request.get(2).asArrayValue().get(0).asStringValue().asString());
                if (numbers == null) {
                    status = 2;
                } else {
                    List<Value> list = new ArrayList<>();
                    for (int n : numbers) {
                        list.add(ValueFactory.newInteger(n));
                    }
                    value = ValueFactory.newArray(ValueFactory.newInteger(historyStart), ValueFactory.newInteger(60), ValueFactory.newArray(list));
                }
            }
            packer.packValue(ValueFactory.newArray(request.get(0), ValueFactory.newInteger(status), value));
            return packer.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The device-info frame (0x92) the watch sends once the app listens: distance 1.50 (whole, hundredths),
     * signal 50, two unused bytes, battery, motor on, five unused bytes, then its dial count.
     */
    private byte[] deviceInfo() {
        return frame(0x92, new byte[]{1, 50, 50, 0, 0, (byte) battery, 1, 0, 0, 0, 0, 0, (byte) dials.size()});
    }

    /** AB, length after the first three bytes (2 bytes), FF, command, 80, payload. */
    private static byte[] frame(int command, byte[] payload) {
        byte[] out = Arrays.copyOf(new byte[]{(byte) 0xAB, 0, 0, (byte) 0xFF, (byte) command, (byte) 0x80}, 6 + payload.length);
        System.arraycopy(payload, 0, out, 6, payload.length);
        out[1] = (byte) ((out.length - 3) / 256);
        out[2] = (byte) ((out.length - 3) % 256);
        return out;
    }

    /** The widths of each record kind's fields after its time (4 bytes), by its data-sync sub-command (README: "Y007 data sync"). */
    private static final Map<Integer, int[]> SYNC_FIELDS = new HashMap<>();

    static {
        SYNC_FIELDS.put(0x08, new int[]{4, 2});          // steps, kcal
        SYNC_FIELDS.put(0x0B, new int[]{2});             // temperature x10
        SYNC_FIELDS.put(0x11, new int[]{1});             // heart rate
        SYNC_FIELDS.put(0x12, new int[]{1});             // blood oxygen
        SYNC_FIELDS.put(0x13, new int[]{1, 1});          // systolic, diastolic
        SYNC_FIELDS.put(0x14, new int[]{1});             // breaths a minute
        SYNC_FIELDS.put(0x18, new int[]{1});             // stress
        SYNC_FIELDS.put(0x20, new int[]{1, 2});          // sleep type (0 deep, 1 light), minutes
        SYNC_FIELDS.put(0x21, new int[]{1, 4, 4, 2, 4, 1}); // sport type, seconds, steps, kcal, metres, heart rate
    }

    /** The records the watch holds for a data sync: sub-command, then the record's bytes (time first). */
    public final List<byte[]> syncRecords = new ArrayList<>();

    /** Holds one record of the kind sub (0x08 steps ... 0x21 sport) taken at time (seconds), with its fields. */
    public void hold(int sub, long time, int... fields) {
        int[] widths = SYNC_FIELDS.get(sub);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(sub);
        for (int i = 3; i >= 0; i--) out.write((int) (time >> (8 * i)));
        for (int f = 0; f < widths.length; f++) {
            for (int i = widths[f] - 1; i >= 0; i--) out.write(fields[f] >> (8 * i));
        }
        syncRecords.add(out.toByteArray());
    }

    /** The Y006 band's history by request type (0x41 steps ... 0x45 blood pressure): each record's bytes, in the layouts of the README's "Y006 band history". */
    public final Map<Integer, List<byte[]>> bandRecords = new HashMap<>();
    /** Where each kind's record holds its time (seconds). */
    private static final Map<Integer, Integer> BAND_TIME_AT = Map.of(0x41, 8, 0x42, 6, 0x43, 14, 0x44, 0, 0x45, 3);

    /** Holds one history record of the band's request type (0x41 steps, 0x42 calories, 0x43 sport, 0x44 sleep, 0x45 blood pressure). */
    public void holdBand(int type, byte... record) {
        bandRecords.computeIfAbsent(type, k -> new ArrayList<>()).add(record);
    }

    /** The held records of a history request's type within its start and end (seconds). */
    private List<byte[]> bandHistory(byte[] frame) {
        java.nio.ByteBuffer asked = java.nio.ByteBuffer.wrap(frame, 6, 8);
        long start = asked.getInt() & 0xFFFFFFFFL;
        long end = asked.getInt() & 0xFFFFFFFFL;
        List<byte[]> out = new ArrayList<>();
        for (byte[] record : bandRecords.getOrDefault(frame[4] & 0xFF, new ArrayList<>())) {
            long time = java.nio.ByteBuffer.wrap(record, BAND_TIME_AT.get(frame[4] & 0xFF), 4).getInt() & 0xFFFFFFFFL;
            if (time >= start && time <= end) out.add(record);
        }
        return out;
    }

    /** After a band's history answer, its records on the big channel (AB, length, FE, type, records); after its config read (0x4F), the config (as 0x7F). */
    private List<byte[]> bandAnswer(byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        if (frame.length < 6 || (frame[0] & 0xFF) != 0xAB) return out;
        int type = frame[4] & 0xFF;
        if (type == 0x4F) {
            out.add(bigFrame(0x7F, config.getBytes(StandardCharsets.UTF_8)));
        } else if (type >= 0x41 && type <= 0x45 && frame.length >= 14) {
            java.io.ByteArrayOutputStream records = new java.io.ByteArrayOutputStream();
            List<byte[]> held = bandHistory(frame);
            held.forEach(records::writeBytes);
            if (type != 0x44 || !held.isEmpty()) out.add(bigFrame(type, records.toByteArray()));
        }
        return out;
    }

    private static byte[] bigFrame(int type, byte[] payload) {
        byte[] out = plainFrame(type, payload);
        out[3] = (byte) 0xFE;
        return out;
    }

    /** To a data-sync request (0x51 0x80 + start seconds): each held record since then in a 0x51 frame, then 0x52 with their count. */
    private List<byte[]> syncAnswer(byte[] frame) {
        List<byte[]> out = bandAnswer(frame);
        if (!out.isEmpty()) return out;
        if (frame.length < 10 || (frame[0] & 0xFF) != 0xAB || (frame[4] & 0xFF) != 0x51) return out;
        long since = java.nio.ByteBuffer.wrap(frame, 6, 4).getInt() & 0xFFFFFFFFL;
        for (byte[] record : syncRecords) {
            if ((java.nio.ByteBuffer.wrap(record, 1, 4).getInt() & 0xFFFFFFFFL) >= since) {
                out.add(plainFrame(0x51, record));
            }
        }
        out.add(plainFrame(0x52, new byte[]{(byte) (out.size() >> 8), (byte) out.size()}));
        return out;
    }

    /** AB, length after the first three bytes (2 bytes), FF, command, payload. */
    private static byte[] plainFrame(int command, byte[] payload) {
        byte[] out = Arrays.copyOf(new byte[]{(byte) 0xAB, 0, 0, (byte) 0xFF, (byte) command}, 5 + payload.length);
        System.arraycopy(payload, 0, out, 5, payload.length);
        out[1] = (byte) ((out.length - 3) / 256);
        out[2] = (byte) ((out.length - 3) % 256);
        return out;
    }

    /** The alarms the watch holds, by position: mode (1 on, 0 off), hour, minute, repeat days (Monday bit 0). */
    public final List<int[]> alarms = new ArrayList<>();

    /** A Y007 alarm frame (0x73): position, mode (2 deletes the alarm there), hour, minute, repeat, old format. */
    private void alarm(byte[] frame) {
        if (frame.length != 12) {
            return;
        }
        int position = frame[6] & 0xFF;
        int[] alarm = {frame[7] & 0xFF, frame[8] & 0xFF, frame[9] & 0xFF, frame[10] & 0xFF};
        if (alarm[0] == 2) {
            if (position < alarms.size()) {
                alarms.remove(position);
            }
        } else if (position < alarms.size()) {
            alarms.set(position, alarm);
        } else {
            alarms.add(alarm);
        }
    }

    /** Notifies a frame to the app while linked. */
    private java.util.function.Consumer<byte[]> report;

    /**
     * The wearer changes a setting on the watch (e.g. 0x77 raise to wake: 1 on; 0x73 an alarm: position, mode, hour,
     * minute, repeat, old format, which it keeps): it reports it to the app in the frame the app sets it with.
     */
    public void changeSetting(int command, int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        byte[] frame = frame(command, bytes);
        if (command == 0x73) {
            alarm(frame);
        }
        if (report != null) {
            report.accept(frame);
        }
    }

    /**
     * The watch raises an event of its own and reports it to the app: a frame head (0xAB or 0xEA), the length,
     * 0xFF, the command, then payload from its sub-command on (0xEA … 23 op: its payment socket; 0xAB … E7: its
     * menstrual data; 0xEA … 18 op: its ring list and playing).
     */
    public void raiseEvent(int head, int command, int... payload) {
        byte[] out = new byte[5 + payload.length];
        out[0] = (byte) head;
        out[1] = (byte) ((out.length - 3) / 256);
        out[2] = (byte) ((out.length - 3) % 256);
        out[3] = (byte) 0xFF;
        out[4] = (byte) command;
        for (int i = 0; i < payload.length; i++) {
            out[5 + i] = (byte) payload[i];
        }
        if (report != null) {
            report.accept(out);
        }
    }

    /** The watch goes out of reach: it stops advertising, and the phone sees the link drop. */
    public void drop() {
        outOfReach = true;
        if (linked != null) {
            shadowOf(linked).notifyDisconnection(mac);
        }
    }
}
