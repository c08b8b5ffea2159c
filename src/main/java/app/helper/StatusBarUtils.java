/*
 * Sets an activity's status bar to the app's white color resource through its window.
 */
package app.helper;

import android.app.Activity;

import com.health.yanhe.doctornew.R;

public final class StatusBarUtils {
    //状态栏设为白色
    public static void setTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
    }
}
