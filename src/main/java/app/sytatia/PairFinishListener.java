/*
 * Ends the pairing screen when clicked, setting result code 2000 before finish() so the launching
 * activity receives that code in its result callback.
 */
package app.sytatia;

import android.app.Activity;
import android.view.View;

import com.health.yanhe.search.YhePairActivity;

public final class PairFinishListener implements View.OnClickListener {
    public final YhePairActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        int i = YhePairActivity.DEFAULT_RETRY_INDEX;
        activity2.setResult(2000);
        activity2.finish();
    }

    public PairFinishListener(YhePairActivity activity2) {
        this.activity = activity2;
    }
}
