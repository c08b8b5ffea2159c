/*
 * Wraps a TimeoutListener so CountDownTimer2 can post the onTimeout call to the main-thread
 * Handler.
 */
package ble;

public final class TimeoutRunnable implements Runnable {
    public final CountDownTimer2.TimeoutListener listener;

    @Override
    public final void run() {
        this.listener.onTimeout();
    }

    public TimeoutRunnable(CountDownTimer2.TimeoutListener timeoutListener) {
        this.listener = timeoutListener;
    }
}
