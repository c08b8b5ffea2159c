/*
 * Sends a notification to the watch as one write_msgs command and blocks up to 10 seconds on a
 * latch released by ResultCallback or AlarmSetFailHandler. The title and body are encoded to int
 * arrays by NotificationMonitorService.encode using type, then packed into one MessagePack array.
 * Nothing is sent when title is null.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.service.NotificationMonitorService;
import com.pacewear.future.Promise;
import com.pacewear.protocal.IPaceProtocal;
import com.pacewear.protocal.ProtocalImpl;

import app.alarm.ui.AlarmSetFailHandler;
import app.alarm.ui.ResultCallback;
import device.DeviceManager;
import future.Task2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.msgpack.value.ValueFactory;

/**
 * 写Message
 */
public final class WriteMessagesTask extends SyncTask {
    public static final int TYPE_ID = 0;

    public int type;
    public String title;
    public String body;
    public IPaceProtocal.MessageType messageType;

    public WriteMessagesTask(String title, String body, IPaceProtocal.MessageType messageType, int type) {
        this.title = title;
        this.body = body;
        this.messageType = messageType;
        this.type = type;
    }

    @Override
    public void sync() {
        if (title != null) {
            CountDownLatch latch = new CountDownLatch(1);
            ProtocalImpl protocal = DeviceManager.DeviceInstance.instance.protocol;
            int[] titleCodes = NotificationMonitorService.encode(title, type);
            int[] bodyCodes = NotificationMonitorService.encode(body, type);
            IPaceProtocal.MessageType messageType = this.messageType;
            // Layout: [messageType.data, titleLen, title codes…, bodyLen, body codes…, now in
            // seconds]. For example, title codes {1,2} and body {3} give [m, 2, 1, 2, 1, 3, t].
            ArrayList list = new ArrayList<>();
            list.add(ValueFactory.newInteger(messageType.data));
            // Each length comes right before its codes, so the flat array still marks where the
            // title ends and the body starts.
            list.add(ValueFactory.newInteger(titleCodes.length));
            for (int i = 0; i < titleCodes.length; i++) {
                Log.i("PaceDeviceProtocol", "writeMessageYhe: content[i]: " + titleCodes[i]);
                list.add(ValueFactory.newInteger(titleCodes[i]));
            }
            list.add(ValueFactory.newInteger(bodyCodes.length));
            for (int i = 0; i < bodyCodes.length; i++) {
                Log.i("PaceDeviceProtocol", "writeMessageYhe: content[i]: " + bodyCodes[i]);
                list.add(ValueFactory.newInteger(bodyCodes[i]));
            }
            // The send time, in whole seconds, is always the last element.
            list.add(ValueFactory.newInteger(System.currentTimeMillis() / 1000L));
            Task2 writeTask = protocal.writeCommand("write_msgs", ValueFactory.newArray(list));
            ResultCallback resultCallback = new ResultCallback(latch, 1);
            Promise.PromiseHandle handle = (Promise.PromiseHandle) writeTask;
            handle.then(resultCallback);
            handle.catchError(new AlarmSetFailHandler(latch, 2));
            try {
                // No result is set on timeout; the method just returns after logging.
                boolean timeout = !latch.await(10000, TimeUnit.MILLISECONDS);
                android.util.Log.d("h1", "bt timeout" + timeout);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
    }
}
