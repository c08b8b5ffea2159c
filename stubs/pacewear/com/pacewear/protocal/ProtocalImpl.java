package com.pacewear.protocal;

import app.protocol.PacketAnalyzer;
import com.pacewear.future.Promise;
import com.pacewear.protocal.exception.BusyException;
import com.pacewear.protocal.exception.NoDataException;
import command.DeviceCommandSender;
import future.Task2;
import vh.OutgoingRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * Stand-in for the Pacewear SDK's protocol (the SDK is not served). Each call goes to the watch
 * over the app's one watch link (command.DeviceCommandSender) as a 0xE0 frame holding the msgpack
 * array [seq, name, args]; the watch's 0xE0 answer [seq, status, value] settles the call: status 0
 * resolves with the value, 1 rejects with BusyException, 2 with NoDataException, others with an
 * IOException; no answer within 10 s rejects with a TimeoutException.
 */
public class ProtocalImpl implements IPaceProtocal, PacketAnalyzer {
    public static final int CALL = 0xE0;
    private static final long TIMEOUT_MS = 10000;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "pace-timeout");
        thread.setDaemon(true);
        return thread;
    });

    private final AtomicInteger seq = new AtomicInteger();
    private final Map<Integer, Promise<Value>> pending = new ConcurrentHashMap<>();
    private final Map<Integer, String> names = new ConcurrentHashMap<>();

    public ProtocalImpl() {
        DeviceCommandSender.INSTANCE.addAnalyzer(this);
    }

    /** Sends one call; its task settles with the watch's answer. */
    public Task2<Value> call(String name, Value args) {
        Promise<Value> promise = new Promise<>();
        int id = seq.incrementAndGet();
        pending.put(id, promise);
        names.put(id, name);
        try (MessageBufferPacker packer = MessagePack.newDefaultBufferPacker()) {
            packer.packValue(ValueFactory.newArray(ValueFactory.newInteger(id), ValueFactory.newString(name),
                    args == null ? ValueFactory.newNil() : args));
            byte[] body = packer.toByteArray();
            byte[] frame = new byte[6 + body.length];
            frame[0] = (byte) 0xAB;
            frame[1] = (byte) ((frame.length - 3) >> 8);
            frame[2] = (byte) (frame.length - 3);
            frame[3] = (byte) 0xFF;
            frame[4] = (byte) CALL;
            frame[5] = (byte) 0x80;
            System.arraycopy(body, 0, frame, 6, body.length);
            DeviceCommandSender.INSTANCE.send(new OutgoingRequest(name, frame, true, 0));
        } catch (IOException e) {
            settle(id, null, e);
            return promise.future;
        }
        TIMER.schedule(() -> settle(id, null, new TimeoutException(name)), TIMEOUT_MS, TimeUnit.MILLISECONDS);
        return promise.future;
    }

    private void settle(int id, Value value, Throwable error) {
        Promise<Value> promise = pending.remove(id);
        names.remove(id);
        if (promise == null) {
            return;
        }
        if (error == null) {
            promise.resolve(value);
        } else {
            promise.reject(error);
        }
    }

    @Override
    public void analyze(String mac, byte[] origin, List<Integer> value) {
        if (origin.length < 7 || (origin[0] & 0xFF) != 0xAB || (origin[4] & 0xFF) != CALL) {
            return;
        }
        try {
            List<Value> answer = MessagePack.newDefaultUnpacker(origin, 6, origin.length - 6).unpackValue().asArrayValue().list();
            int id = answer.get(0).asIntegerValue().toInt();
            int status = answer.get(1).asIntegerValue().toInt();
            String name = names.get(id);
            switch (status) {
                case 0:
                    // A call answered with nothing (a write) resolves with no value.
                    settle(id, answer.get(2).isNilValue() ? null : answer.get(2), null);
                    break;
                case 1:
                    settle(id, null, new BusyException(name));
                    break;
                case 2:
                    settle(id, null, new NoDataException(name));
                    break;
                default:
                    settle(id, null, new IOException(name + " failed: " + status));
            }
        } catch (IOException | RuntimeException e) {
            // Not an answer this side can read: no call is settled by it.
        }
    }

    @Override
    public Task2<Value> readCommand(String name, int index, Value args) {
        return call(name, ValueFactory.newArray(ValueFactory.newInteger(index), args == null ? ValueFactory.newNil() : args));
    }

    @Override
    public Task2<Value> readCommand(String name) {
        return call(name, null);
    }

    @Override
    public Task2<Value> writeCommand(String name, Value args) {
        return call(name, args);
    }

    @Override
    public Task2<Integer> getBatteryLevel() {
        return ((Promise.PromiseHandle<Value>) call("read_battery", null)).map(level -> level.asIntegerValue().toInt());
    }

    @Override
    public Task2<Value> writeTime(int offsetSeconds, int timeSeconds) {
        return call("write_time", ValueFactory.newArray(ValueFactory.newInteger(timeSeconds), ValueFactory.newInteger(offsetSeconds)));
    }
}
