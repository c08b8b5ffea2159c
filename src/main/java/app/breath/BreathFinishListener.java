/*
 * Closes the breath screen: a click on any view using this listener finishes the BreathActivity
 * given to the constructor.
 */
package app.breath;

import android.view.View;

import com.health.yanhe.breath.BreathActivity;

//正常退出
public final class BreathFinishListener implements View.OnClickListener {
    public final BreathActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public BreathFinishListener(BreathActivity breathActivity) {
        this.activity = breathActivity;
    }
}
