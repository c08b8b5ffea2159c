/*
 * Counts an integer down once per second on a java.util.Timer thread. When the count reaches zero,
 * it cancels the timer and posts the weakly held listener's onTimeout to a main-thread Handler
 * through TimeoutRunnable. start resets the count and replaces any running timer, while stop
 * cancels it without notifying anyone.
 */
package ble;

import android.os.Handler;
import android.os.Looper;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每秒倒计时一次，结束时在主线程通知 {@link TimeoutListener}。
 */
public final class CountDownTimer2 {
  public int remaining = 5;

  public TimerTask task;

  public Timer timer;

  public String tag;

  /**
   * Held weakly so a pending countdown does not keep the listener alive; if the listener has been
   * collected, the timeout is silently dropped.
   */
  public WeakReference<TimeoutListener> listener;

  public Handler handler;

  public CountDownTimer2(TimeoutListener l, String tag) {
    this.listener = new WeakReference<>(l);
    this.tag = tag;
    this.handler = new Handler(Looper.getMainLooper());
  }

  public final void start(int countDownSeconds) {
    this.remaining = countDownSeconds;

    if (this.timer != null) {
      this.timer.cancel();
    }

    this.task =
        new TimerTask() {
          @Override
          public void run() {
            // The first tick runs at once because the delay is 0. For start(5), ticks at 0, 1, 2,
            // 3 and 4 seconds give 4, 3, 2, 1, 0, so the timeout fires about four seconds after
            // start. For start(0), the first tick gives -1, which is clamped to 0.
            remaining--;
            Log.d("SFCountDownTimer", "onTimer:[" + tag + "] " + remaining);
            if (remaining <= 0) {
              // 倒计时结束
              remaining = 0;
              stop();
              TimeoutListener listener = CountDownTimer2.this.listener == null ? null : CountDownTimer2.this.listener.get();
              if (listener != null) {
                handler.post(new TimeoutRunnable(listener));
              }
            }
          }
        };

    this.timer = new Timer();
    this.timer.schedule(this.task, 0, 1000); // 1s
  }

  public final void stop() {
    if (this.timer != null) {
      this.timer.cancel();
    }
  }

  public interface TimeoutListener {
    void onTimeout();
  }

}
