/*
 * Runs three pre-download checks. Each publishes a MessageSnapshot through the shared
 * SnapshotPublisher instance when its condition holds, returning true after publishing and false
 * otherwise. Each check picks the Large or Small snapshot variant by whether its byte count
 * exceeds Integer.MAX_VALUE, so a value is cast to int only when it fits. The registry arguments
 * are cast to DownloadTaskManager without a check.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;

import app.binder.OptionBinder;
import app.manager.DownloadPool;
import app.manager.DownloadTaskManager;
import app.message.SnapshotPublisher;

import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.LargeMessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.SmallMessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;

public final class SnapshotDispatcher {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public interface ConflictCheck {
    }

    /**
     * Returns false without touching the pool when either path is null.
     */
    public static boolean reportPathConflict(int id, long totalBytes, String tempPath,
                                             String targetPath, OptionBinder registry) {
        if (targetPath != null && tempPath != null) {
            DownloadTaskManager map = (DownloadTaskManager) registry;
            DownloadPool engine = map.pool;

            int conflictTaskId = 0;
            // Scans under the pool's lock so runnables cannot change mid-scan. The lock is
            // released before the error is built and published.
            synchronized (engine) {
                int size = engine.runnables.size();
                for (int idx = 0; idx < size; idx++) {
                    DownloadLaunchRunnable r = engine.runnables.valueAt(idx);
                    if (r == null) continue;
                    // Skips runnables whose i() is false or whose e() equals the given id. The
                    // first remaining runnable whose b.i() equals tempPath supplies the
                    // conflicting id.
                    if (!r.i() || r.e() == id) continue;
                    if (tempPath.equals(r.b.i())) {
                        conflictTaskId = r.e();
                        break;
                    }
                }
            }

            // conflictTaskId stays 0 when no runnable matched, and the method then falls through
            // to false.
            if (conflictTaskId != 0) {
                SnapshotPublisher publisher = SnapshotPublisher.Holder.instance;
                PathConflictException err = new PathConflictException(conflictTaskId, tempPath, targetPath);
                // A totalBytes of 3,000,000,000 exceeds 2,147,483,647 and takes the Large variant.
                // A value of 1,000 takes the Small variant, where the int cast loses nothing.
                MessageSnapshot msg = totalBytes > Integer.MAX_VALUE
                        ? new LargeMessageSnapshot.ErrorMessageSnapshot(id, totalBytes, err)
                        : new SmallMessageSnapshot.ErrorMessageSnapshot(id, (int) totalBytes, err);
                publisher.publish(msg);
                return true;
            }
        }
        return false;
    }

    public interface ErrorCheck {
    }

    /**
     * forceRedownload is checked first, so an existing file is ignored when a redownload is
     * forced. Otherwise, an existing file at path is reported as completed with its current
     * length. Stream mode selects the flow-directly variant.
     */
    public static boolean reportExistingCompletion(int task, String path,
                                                   boolean forceRedownload, boolean isStreamMode) {
        if (forceRedownload) {
            return false;
        }
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        SnapshotPublisher publisher = SnapshotPublisher.Holder.instance;
        long size = file.length();
        MessageSnapshot msg;
        // The same threshold as the conflict check applies, here to the file's length on disk.
        if (size > Integer.MAX_VALUE) {
            if (isStreamMode) {
                msg = new LargeMessageSnapshot.CompletedFlowDirectlySnapshot(task, size);
            } else {
                msg = new LargeMessageSnapshot.CompletedSnapshot(task, true, size);
            }
        } else {
            if (isStreamMode) {
                msg = new SmallMessageSnapshot.CompletedFlowDirectlySnapshot(task, (int) size);
            } else {
                msg = new SmallMessageSnapshot.CompletedSnapshot(task, true, (int) size);
            }
        }

        publisher.publish(msg);
        return true;
    }

    /**
     * Publishes a warning only when the manager reports the model as pending. The model's f() and
     * j() values are sent as the two counts.
     */
    public static boolean reportPendingWarning(int id, FileDownloadModel model,
                                               OptionBinder registry, boolean isStreamMode) {
        DownloadTaskManager map = (DownloadTaskManager) registry;
        if (map.isPending(model)) {
            SnapshotPublisher publisher = SnapshotPublisher.Holder.instance;
            long current = model.f();
            long total = model.j();
            MessageSnapshot msg;
            // The Large or Small choice rests on j() alone. In the Small branch, f() is cast to
            // int along with it.
            if (total > Integer.MAX_VALUE) {
                if (isStreamMode) {
                    msg = new LargeMessageSnapshot.WarnFlowDirectlySnapshot(id, current, total);
                } else {
                    msg = new LargeMessageSnapshot.WarnMessageSnapshot(id, current, total);
                }
            } else {
                if (isStreamMode) {
                    msg = new SmallMessageSnapshot.WarnFlowDirectlySnapshot(id, (int) current, (int) total);
                } else {
                    msg = new SmallMessageSnapshot.WarnMessageSnapshot(id, (int) current, (int) total);
                }
            }

            publisher.publish(msg);
            return true;
        } else {
            return false;
        }
    }
}
