package com.pacewear;

import app.record.HeartRateRecord;
import app.record.SleepRecord;
import com.pacewear.future.Promise;
import com.pacewear.protocal.IPaceProtocal;
import com.pacewear.protocal.ProtocalImpl;

import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * Stand-in for the Pacewear SDK's command queue (the SDK is not served): history reads. Each is
 * one "read_history" call [type, start, end] to the watch; its answer [startTime, interval or
 * endTime, quality (sleep only), [numbers]] settles the promise with a HeartRateRecord, or a
 * SleepRecord for the sleep type.
 */
public class PaceCmdQueue {
    public enum CmdType {
        CMD_TYPE_READ_HRM_HIS, CMD_TYPE_READ_HRMLX_HIS, CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY,
        CMD_TYPE_READ_BOOLD_PRESSURE_HISTORY, CMD_TYPE_READ_HEAT_HISTORY, CMD_TYPE_READ_HRV,
        CMD_TYPE_READ_RAW_DATA, CMD_TYPE_READ_SLEEP_HIS, CMD_TYPE_READ_SPORT_HIS, CMD_TYPE_READ_STEPRATE, CMD_TYPE_READ_ALARM_DATA
    }

    private final ProtocalImpl protocol;

    public PaceCmdQueue(ProtocalImpl protocol) {
        this.protocol = protocol;
    }

    public void readHistory(int start, int end, CmdType type, IPaceProtocal.ProgressListener listener, Promise promise) {
        Value args = ValueFactory.newArray(ValueFactory.newString(type.name()), ValueFactory.newInteger(start), ValueFactory.newInteger(end));
        protocol.call("read_history", args).then(answer -> {
            List<Value> parts = answer.asArrayValue().list();
            List<Value> numbers = parts.get(parts.size() - 1).asArrayValue().list();
            int[] data = new int[numbers.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = numbers.get(i).asIntegerValue().toInt();
            }
            if (listener != null) {
                listener.onProgress(data.length, data.length);
            }
            long startTime = parts.get(0).asIntegerValue().toLong();
            int second = parts.get(1).asIntegerValue().toInt();
            promise.resolve(type == CmdType.CMD_TYPE_READ_SLEEP_HIS
                    ? new SleepRecord(startTime, second, parts.get(2).asIntegerValue().toInt(), data)
                    : new HeartRateRecord(startTime, second, data));
        }).catchError(promise::reject);
    }
}
