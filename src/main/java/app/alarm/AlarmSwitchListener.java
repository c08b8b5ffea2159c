/*
 * Reacts to a row's on/off switch by rebuilding that row's alarm from the host fragment's
 * alarmList with the new enabled flag and operation 1. The device type's ordinal then picks how it
 * reaches the watch: 0 sends a one-item list through the settings API promise, 1 packs the fields
 * into bytes for a SetAlarmTask, and 2 flips the flag in the device's stored settings by position
 * and sends them. When the watch is not connected, a disconnect message is posted instead.
 * Whenever the adapter's host is set, the row's text colors end up matching the switch, whichever
 * branch ran.
 */
package app.alarm;

import android.widget.CompoundButton;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.room.database.YheDeviceInfo;
import com.pacewear.future.Promise;
import com.pacewear.protocal.model.health.AlarmData;
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.SportHelpers;
import app.ble.task.SetAlarmTask;
import app.handlers.MultiCallback;
import core.TaskBase;
import device.DeviceManager;
import app.alarm.ui.AlarmSetFailLogger;
import app.alarm.ui.AlarmSuccessHandler;
import app.alarm.ui.AlarmSyncListener;
import kotlin.jvm.internal.Intrinsics;
import future.Task2;
import app.zalranix.BytesUtils;
import app.devicesettings.DeviceSettings;
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr;
import command.DeviceCommandSender;

/**
 * Turns an alarm on or off, sends it to the connected watch and recolors the row.
 */
public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter adapter;
    /**
     * Gives both the alarm index, through its current adapter position, and the text views that
     * get recolored.
     */
    public final AlarmAdapter.AlarmViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AlarmAdapter.AlarmHost host = adapter.host;
        if (host != null) {
            // The index is read at toggle time, so it matches the current row order. It is used
            // against fragment.alarmList and, for type 2, the pending commands, so both must be in
            // row order.
            int index = holder.getAdapterPosition();
            // The host must be a MultiCallback whose handler is an AlarmVpFrag, or these casts
            // throw ClassCastException.
            MultiCallback multi = (MultiCallback) host;
            AlarmVpFrag fragment = (AlarmVpFrag) multi.handler;
            AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Holds only the rebuilt alarm, and only the type-0 path sends it.
            ArrayList list = new ArrayList();
            // Copies id, type, time and all seven weekday flags from the fragment's stored alarm;
            // only enabled takes the new switch state, 1 for on and 0 for off.
            AlarmData d = new AlarmData();
            ArrayList<AlarmData> alarmList = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList);
            d.setId(alarmList.get(index).getId());
            d.setEnabled(isChecked ? 1L : 0L);
            ArrayList<AlarmData> alarmList2 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList2);
            d.setType(alarmList2.get(index).getType());
            ArrayList<AlarmData> alarmList3 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList3);
            d.setHour(alarmList3.get(index).getHour());
            ArrayList<AlarmData> alarmList4 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList4);
            d.setMinute(alarmList4.get(index).getMinute());
            ArrayList<AlarmData> alarmList5 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList5);
            d.setMonday(alarmList5.get(index).getMonday());
            ArrayList<AlarmData> alarmList6 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList6);
            d.setTuesday(alarmList6.get(index).getTuesday());
            ArrayList<AlarmData> alarmList7 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList7);
            d.setWednesday(alarmList7.get(index).getWednesday());
            ArrayList<AlarmData> alarmList8 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList8);
            d.setThursday(alarmList8.get(index).getThursday());
            ArrayList<AlarmData> alarmList9 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList9);
            d.setFriday(alarmList9.get(index).getFriday());
            ArrayList<AlarmData> alarmList10 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList10);
            d.setSaturday(alarmList10.get(index).getSaturday());
            ArrayList<AlarmData> alarmList11 = fragment.alarmList;
            Intrinsics.checkNotNull(alarmList11);
            d.setSunday(alarmList11.get(index).getSunday());
            // Operation 1 is sent with the SDK request and, on the byte path, becomes the task's
            // first argument.
            d.setOperation(1L);
            list.add(d);
            YheDeviceInfo deviceInfo = fragment.deviceInfo;
            Intrinsics.checkNotNull(deviceInfo);
            if (deviceInfo.getConnected()) {
                YheDeviceInfo deviceInfo2 = fragment.deviceInfo;
                Intrinsics.checkNotNull(deviceInfo2);
                // The enum's ordinal picks the route, so reordering that enum's constants would
                // send devices down a different path.
                int deviceType = deviceInfo2.getYheDeviceType().ordinal();
                // Device type 0 goes through the SDK call, type 1 gets a raw BLE task.
                if (deviceType != 0) {
                    if (deviceType == 1) {
                        // Each long field is narrowed to a byte by cast, keeping only its low 8
                        // bits, so hour 23 stays 23; the id is narrowed to int before intToBytes.
                        byte operation = (byte) d.getOperation();
                        byte[] idBytes = BytesUtils.INSTANCE.intToBytes((int) d.getId());
                        byte enabled = (byte) d.getEnabled();
                        byte hour = (byte) d.getHour();
                        byte minute = (byte) d.getMinute();
                        // One byte per weekday flag, Monday first.
                        byte[] bs = new byte[0];
                        byte monday = (byte) d.getMonday();
                        // Each copyOf grows the array by one slot and the new last slot is filled,
                        // so after seven appends bs has length 7, with index 0 Monday and index 6
                        // Sunday.
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = monday;
                        byte tuesday = (byte) d.getTuesday();
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = tuesday;
                        byte wednesday = (byte) d.getWednesday();
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = wednesday;
                        byte thursday = (byte) d.getThursday();
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = thursday;
                        byte friday = (byte) d.getFriday();
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = friday;
                        byte saturday = (byte) d.getSaturday();
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = saturday;
                        byte sunday = (byte) d.getSunday();
                        bs = Arrays.copyOf(bs, bs.length + 1);
                        bs[bs.length - 1] = sunday;
                        byte type = (byte) d.getType();
                        YheDeviceInfo deviceInfo3 = fragment.deviceInfo;
                        Intrinsics.checkNotNull(deviceInfo3);
                        WatchInfo info = deviceInfo3.toWatchInfo();
                        TaskBase task = new SetAlarmTask(operation, idBytes, enabled, hour, minute, bs, type, info);
                        // The callback is attached before execute, so the task's outcome reaches
                        // AlarmSyncListener bound to this fragment.
                        task.setCallback(new AlarmSyncListener(fragment));
                        task.execute();
                    } else if (deviceType == 2) {
                        // A Y007 keeps its alarms by position: the row's alarm is switched and all go to the watch.
                        DeviceSettings settings = DeviceSettingsMgr.getSettings(deviceInfo2.getMac());
                        // The pending command at the row's index takes the switch state, and the
                        // fragment's alarmList entry is updated before sending; this is the only
                        // path that changes alarmList here.
                        settings.getPendingCommands().get(index).setEnabled(isChecked);
                        alarmList.get(index).setEnabled(d.getEnabled());
                        DeviceCommandSender.INSTANCE.send(settings);
                    }
                } else {
                    // Both the success handler and the failure logger are attached to the promise
                    // returned by setAlarms.
                    Task2 result = DeviceManager.DeviceInstance.instance.settingsApi.setAlarms(list);
                    Promise.PromiseHandle handle = (Promise.PromiseHandle) result;
                    AlarmSuccessHandler alarmSuccessHandler = AlarmSuccessHandler.setAlarmSuccess;
                    handle.then(alarmSuccessHandler);
                    AlarmSetFailLogger alarmSetFailLogger = AlarmSetFailLogger.INSTANCE;
                    handle.catchError(alarmSetFailLogger);
                }
            } else {
                // Nothing is sent and alarmList keeps its old flag, yet the row below is still
                // recolored to match the switch.
                SportHelpers.postEvent(R.string.watch_disconnect, 1);
            }
            // Uses the same color values as AlarmAdapter's binding, so a toggled row looks like a
            // freshly bound one.
            holder.timeText.setTextColor(isChecked ? -12303292 : -6710887);
            holder.eventText.setTextColor(!isChecked ? -6710887 : -12303292);
            holder.repeatText.setTextColor(isChecked ? -10066330 : -6710887);
        }
    }

    public AlarmSwitchListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
