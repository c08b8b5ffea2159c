/*
 * Closes the pairing activity on click, first setting result code 2000 so the caller's
 * activity-result callback sees it, exactly as PairFinishListener does.
 */
package app.sytatia;

import android.app.Activity;
import android.view.View;

import com.health.yanhe.search.YhePairActivity;

public final class SecondPairFinishListener implements View.OnClickListener {
    public final YhePairActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        int i = YhePairActivity.DEFAULT_RETRY_INDEX;
        activity2.setResult(2000);
        activity2.finish();
    }

    public SecondPairFinishListener(YhePairActivity activity2) {
        this.activity = activity2;
    }
}
