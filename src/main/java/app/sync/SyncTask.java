/*
 * Base for device sync jobs. It names each job after its class, can run a chain of added jobs in
 * order on one new thread, keeps values that jobs find in a map, and uploads record lists over the
 * websocket. The subclasses in this package override sync() and call uploadList after storing
 * data.
 */
package app.sync;

import com.health.yanhe.user.UserHelper;

import app.data.DataTypeRegistry;
import app.net.WebSocketManager;
import core.TaskBase;
import logging.Logger3;
import util.JsonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncTask extends TaskBase {
    private final List<TaskBase> syncTasks = new ArrayList<>();
    private final Map<String, Object> data = new HashMap<>();

    public SyncTask() {
        // The simple class name, for example "BatteryLevelTask", also names the thread that
        // autoRepeatStart creates.
        setName(getClass().getSimpleName());
    }

    /** Adds a job for autoRepeatStart, run after the ones added before it. */
    public void addSyncTask(TaskBase task) {
        syncTasks.add(task);
    }

    /** Runs the added jobs one after another on a thread of their own. */
    public void autoRepeatStart() {
        // This snapshot means jobs added after the start don't join or disturb the running loop.
        List<TaskBase> tasks = new ArrayList<>(syncTasks);
        new Thread(() -> {
            for (TaskBase task : tasks) {
                task.execute();
            }
        }, getName()).start();
    }

    /** Keeps a value the job found (App.dataSizeKey: how many records a read brought). */
    public void putData(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Checks run in order: connection, user id, then emptiness. The first failed check ends the
     * call. The payload looks like {"name":…,"value":[…],"cmd":108}, with the name looked up by
     * classType.
     */
    public <T> void uploadList(Class<T> classType, List<T> list) {
        WebSocketManager manager = WebSocketManager.InstanceHolder.INSTANCE;
        if (!manager.ensureConnected()) {
            Logger3.tag("websocket").log("websocket not isAlive");
            return;
        }
        // A user id of "-1" or "" both mean that no user is signed in.
        if ("-1".equals(UserHelper.userId) || "".equals(UserHelper.userId)) {
            Logger3.tag("websocket").log("no userid");
            return;
        }
        if (list.isEmpty()) {
            return;
        }

        // Even after ensureConnected passes, nothing is sent, and nothing is logged, unless
        // isConnected is true at this moment.
        if (manager.isConnected()) {
            Map<String, Object> jsonMap = new HashMap();
            jsonMap.put("name", DataTypeRegistry.UPLOAD_NAMES.get(classType));
            jsonMap.put("value", list);
            jsonMap.put("cmd", 108);
            String json = JsonHolder.gson.toJson(jsonMap);
            manager.send(json);
            Logger3.tag("websocket").debug("upload-data " + classType.getSimpleName() + "=" + json);
        }
    }
}
