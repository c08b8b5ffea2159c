package device;

import app.callback2.ConnectStateCallback;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import com.pacewear.protocal.ProtocalImpl;
import com.tormeria.sdk.ble.ext.EventType;
import command.DeviceCommandSender;
import dial.config.EventCallback;
import com.pacewear.protocal.model.health.AlarmData;
import future.Task2;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import vh.OutgoingRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pacewear SDK's device manager (the SDK is not served): the one watch the SDK
 * talks to, over the app's watch link: its protocol and history command queue, its MAC, its
 * battery command and listeners of the link. Listeners hear onConnected at the first battery
 * report after a connect (the watch answers once its notifications are on).
 */
public final class DeviceManager {
    public static final class DeviceInstance implements EventCallback {
        public static final DeviceInstance instance = new DeviceInstance();

        public final ProtocalImpl protocol = new ProtocalImpl();
        public final PaceCmdQueue commandQueue = new PaceCmdQueue(protocol);
        public final CommandApi commandApi = new CommandApi();
        public final SettingsApi settingsApi = new SettingsApi();
        public final DeviceInfo deviceInfo = new DeviceInfo();
        private final List<ConnectStateCallback> connectListeners = new ArrayList<>();
        private final List<Promise<Integer>> powerReads = new ArrayList<>();
        private boolean reported;

        private DeviceInstance() {
            DeviceCommandSender.INSTANCE.addEventListener(this, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY);
        }

        public boolean isConnected() {
            return DeviceCommandSender.INSTANCE.isConnected();
        }

        public void addConnectListener(ConnectStateCallback listener) {
            connectListeners.add(listener);
        }

        public void removeConnectListener(ConnectStateCallback listener) {
            connectListeners.remove(listener);
        }

        @Override
        public void onEvent(EventType type, int code, Object data) {
            if (type == EventType.TYPE_DEVICE_BATTERY) {
                if (!reported) {
                    reported = true;
                    for (ConnectStateCallback listener : new ArrayList<>(connectListeners)) listener.onConnected();
                }
                List<Promise<Integer>> reads = new ArrayList<>(powerReads);
                powerReads.clear();
                for (Promise<Integer> read : reads) read.resolve((Integer) data);
            } else if (type == EventType.TYPE_DEVICE_STATE && code == 2) {
                for (ConnectStateCallback listener : new ArrayList<>(connectListeners)) listener.onConnecting();
            } else if (type == EventType.TYPE_DEVICE_STATE && code == 0) {
                reported = false;
                List<Promise<Integer>> reads = new ArrayList<>(powerReads);
                powerReads.clear();
                for (Promise<Integer> read : reads) read.reject(new RuntimeException("device not connect"));
                for (ConnectStateCallback listener : new ArrayList<>(connectListeners)) listener.onDisconnected();
            }
        }

        /** Commands to the watch. */
        public final class CommandApi {
            /** The battery level in percent, as the watch reports it. */
            public Task2<Integer> readPower() {
                Promise<Integer> promise = new Promise<>();
                if (!isConnected()) {
                    promise.reject(new RuntimeException("device not connect"));
                    return promise.future;
                }
                powerReads.add(promise);
                DeviceCommandSender.INSTANCE.send(new OutgoingRequest("获取电量",
                        new byte[]{(byte) 0xAB, 0, 4, (byte) 0xFF, (byte) 0x91, (byte) 0x80, 0}, true, 0));
                return promise.future;
            }

            /** Clears the band's file store before an upgrade; the stand-in band has none, so a connected band settles at once. */
            public Task2<Void> formatDisk() {
                Promise<Void> promise = new Promise<>();
                if (isConnected()) promise.resolve(null);
                else promise.reject(new RuntimeException("device not connect"));
                return promise.future;
            }
        }

        /** Settings written to the watch. */
        public final class SettingsApi {
            /** Writes the alarms, each as its fields in the watch's record order; settles with the watch's answer. */
            public Task2<Value> setAlarms(List<AlarmData> alarms) {
                List<Value> records = new ArrayList<>();
                for (AlarmData a : alarms) {
                    records.add(ValueFactory.newArray(ValueFactory.newInteger(a.getId()), ValueFactory.newInteger(a.getMode()),
                            ValueFactory.newInteger(a.getHour()), ValueFactory.newInteger(a.getMinute()),
                            ValueFactory.newInteger(a.getAlarmType()), ValueFactory.newInteger(a.getMonday()),
                            ValueFactory.newInteger(a.getTuesday()), ValueFactory.newInteger(a.getWednesday()),
                            ValueFactory.newInteger(a.getThursday()), ValueFactory.newInteger(a.getFriday()),
                            ValueFactory.newInteger(a.getSaturday()), ValueFactory.newInteger(a.getSunday()),
                            ValueFactory.newInteger(a.getState())));
                }
                return protocol.writeCommand("write_alarms", ValueFactory.newArray(records));
            }
        }

        public static final class DeviceInfo {
            public String getMacAddress() {
                return DeviceCommandSender.INSTANCE.getLastMac();
            }
        }
    }
}
