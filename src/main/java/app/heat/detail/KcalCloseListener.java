/*
 * Click listener that closes the kcal activity it holds by calling finish on it.
 */
package app.heat.detail;

import android.view.View;

import com.health.yanhe.heat2.KcalActivity;

import support.Checks;

public final class KcalCloseListener implements View.OnClickListener {
    public final KcalActivity activity;

    public KcalCloseListener(KcalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KcalActivity this$0 = this.activity;
        int i2 = KcalActivity.defaultInt;
        // Checks that the held activity is not null before finish is called.
        Checks.checkNotNull(this$0, "this$0");
        KcalActivity kcalActivity = this$0;
        kcalActivity.finish();
    }
}
