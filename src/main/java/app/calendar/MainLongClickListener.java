/*
 * Long-press handler shared through INSTANCE that performs no action and returns true, consuming
 * the press so no click follows it.
 */
package app.calendar;

import android.view.View;

import com.health.yanhe.MainActivity;

public final class MainLongClickListener implements View.OnLongClickListener {

    public static final MainLongClickListener INSTANCE = new MainLongClickListener();

    @Override
    public boolean onLongClick(View v) {
        int classInit = MainActivity.classInit;
        return true;
    }
}
