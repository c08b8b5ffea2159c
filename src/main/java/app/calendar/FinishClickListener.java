/*
 * Click listener that closes the connect screen by finishing the ConnectActivity it was built
 * with.
 */
package app.calendar;

import android.view.View;

import com.health.yanhe.ConnectActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ConnectActivity activity;

    public FinishClickListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
