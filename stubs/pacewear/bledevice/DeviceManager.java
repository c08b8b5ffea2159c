package bledevice;

import app.protocol.PacketAnalyzer;
import command.DeviceCommandSender;
import future.ErrorListener;
import future.SuccessListener;
import future.Task2;
import blecallback.DialogCallback;
import watchlistener.WeatherCallback;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * Stand-in for the Pacewear SDK's watch manager (the SDK is not served). It hands the watch's own
 * requests to the registered listeners: a 0xE1 frame holding the msgpack array [name, argument]
 * (end_call, fetch_weather, find_phone, stop_find_phone, music_control, take_photo, type, language,
 * quality_index, ip); and its bind service binds the watch to a user through the SDK protocol.
 */
public final class DeviceManager implements PacketAnalyzer {
    public static final int REQUEST = 0xE1;
    public static final DeviceManager instance = new DeviceManager();

    private final List<WeatherCallback> listeners = new CopyOnWriteArrayList<>();
    private final List<DialogCallback> dialogListeners = new CopyOnWriteArrayList<>();
    public final BindService bindService = new BindService();

    private DeviceManager() {
        DeviceCommandSender.INSTANCE.addAnalyzer(this);
    }

    public void addListener(WeatherCallback listener) {
        listeners.add(listener);
    }

    /** A listener for the watch's dialog events; the stand-in's watch reports none. */
    public void addListener(DialogCallback listener) {
        dialogListeners.add(listener);
    }

    public void removeListener(WeatherCallback listener) {
        listeners.remove(listener);
    }

    public void removeListener(DialogCallback listener) {
        dialogListeners.remove(listener);
    }

    @Override
    public void analyze(String mac, byte[] origin, List<Integer> value) {
        if (origin.length < 7 || (origin[0] & 0xFF) != 0xAB || (origin[4] & 0xFF) != REQUEST) {
            return;
        }
        List<Value> request;
        try {
            request = MessagePack.newDefaultUnpacker(origin, 6, origin.length - 6).unpackValue().asArrayValue().list();
        } catch (IOException | RuntimeException e) {
            return;
        }
        String name = request.get(0).asStringValue().asString();
        Value argument = request.size() > 1 ? request.get(1) : ValueFactory.newNil();
        for (WeatherCallback listener : listeners) {
            switch (name) {
                case "end_call": listener.onRequestEndCall(); break;
                case "fetch_weather": listener.onRequestFetchWeather(); break;
                case "find_phone": listener.onRequestFindPhone(); break;
                case "stop_find_phone": listener.onStopFindPhone(); break;
                case "music_control": listener.onRequestMusicControl(); break;
                case "take_photo": listener.onRequestTakePhoto(); break;
                case "type": listener.onTypeChanged(argument.asIntegerValue().toInt()); break;
                case "language": listener.onLanguageChanged(argument.asStringValue().asString()); break;
                case "quality_index": listener.onQualityIndexChanged(argument.asIntegerValue().toInt()); break;
                case "ip": listener.onIpChanged(argument.asStringValue().asString()); break;
                default: break;
            }
        }
    }

    /** Binds the watch to a user: the SDK's "bind_watch" call with the user id. */
    public static final class BindService {
        public BindFuture bindWatch(int userId) {
            return new BindFuture(device.DeviceManager.DeviceInstance.instance.protocol
                    .writeCommand("bind_watch", ValueFactory.newInteger(userId)));
        }
    }

    /** The bind's outcome, listened to on either end. */
    public static final class BindFuture {
        private final Task2<Value> task;

        BindFuture(Task2<Value> task) {
            this.task = task;
        }

        public BindFuture onSuccess(SuccessListener<Object> listener) {
            task.then(listener::onSuccess);
            return this;
        }

        public BindFuture onFail(ErrorListener listener) {
            task.catchError(listener);
            return this;
        }
    }
}
