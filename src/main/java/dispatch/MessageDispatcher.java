/*
 * Contract for posting tasks to a main-thread or worker Handler, checking whether an item is still
 * queued, clearing the queue, and scheduling one-off or repeating callbacks after a delay.
 */
package dispatch;

import android.os.Handler;

import tasks.TaskBase;
import tasks.TaskCallback;

/**
 * 消息管理器，
 */
public interface MessageDispatcher {
    /**
     * 是否存在消息队列中
     */
    boolean hasPending(Object r);

    /**
     * 获取主线程
     */
    Handler getHandler();

    /***
     * 发送异步消息
     */
    void post(TaskBase task);

    void clear();

    Handler getWorkerHandler();

    void setDelay(int delay);

    void schedule(TaskCallback callback);

    void cancel();

    void scheduleRepeating(TaskCallback callback, int startDelay, int period);
}
