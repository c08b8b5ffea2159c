/*
 * Shows a message on the shared ToastUtil toast. On first use it creates the toast with duration
 * 0, which is Toast.LENGTH_SHORT; after that it replaces the text, so the same Toast instance is
 * reused.
 */
package util2;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final CharSequence message;
    public final int duration;
    public final CharSequence rawText;

    @Override
    public final void run() {
        if (ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(ToastUtil.context, this.message, this.duration);
        } else {
            ToastUtil.toast.setText(this.message);
        }
        ToastUtil.toast.show();
    }

    public ToastRunnable(CharSequence text, CharSequence rawText) {
        this.message = text;
        this.duration = 0;
        this.rawText = rawText;
    }
}
