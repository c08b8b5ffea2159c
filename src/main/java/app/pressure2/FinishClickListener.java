/*
 * Click handler that finishes the pressure activity given at construction, after passing it
 * through a parameter check.
 */
package app.pressure2;

import android.app.Activity;
import android.view.View;

import com.health.yanhe.pressure2.PressureActivity;

import app.camera.internal.NullChecks;

public final class FinishClickListener implements View.OnClickListener {
    public final PressureActivity activity;

    public FinishClickListener(PressureActivity pressureActivity) {
        this.activity = pressureActivity;
    }

    @Override
    public final void onClick(View view) {
        // The field is read as a plain Activity, as only finish is needed.
        Activity activity = this.activity;
        NullChecks.checkParameterNotNull(activity, "this$0");
        activity.finish();
    }
}
