/*
 * Posts toasts to the main thread through ToastRunnable, reusing one static Toast. Each show first
 * removes every pending callback from the handler, so if several messages arrive before the main
 * thread runs, only the last one is shown. Null or empty text is replaced with a fixed prompt to
 * check the network. The resource and format variants all go through show.
 */
package util2;

import com.blankj.utilcode.util.Utils;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {
    public static Context context = Utils.getApp();
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Toast toast;

    public static void show(CharSequence text) {
        CharSequence message = TextUtils.isEmpty(text == null ? "" : text.toString()) ? "请检查您的网络！" : text;
        handler.removeCallbacksAndMessages(null);
        handler.post(new ToastRunnable(message, text));
    }

    public static void showResource(int resId) {
        show(context.getResources().getText(resId));
    }

    public static void showFormatted(String fmt, Object... args) {
        show(String.format(fmt, args));
    }

    public static void showResourceAlt(int resId) {
        show(context.getResources().getText(resId));
    }
}
