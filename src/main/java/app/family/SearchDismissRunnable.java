/*
 * Runnable that ends the family search flow: it dismisses the dialog, posts FinishSearchEvent and
 * RefreshMineFamily on the default EventBus, opens the /family/bind route and finishes the search
 * activity.
 */
package app.family;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;

import com.health.yanhe.family.FamilySearchActivity;

import event.FinishSearchEvent;
import event.RefreshMineFamily;

import org.greenrobot.eventbus.EventBus;

public final class SearchDismissRunnable implements Runnable {
    public final AlertDialog dialog;
    public final FamilySearchActivity activity;

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        // With a null dialog the whole run is skipped, so the activity is not finished either.
        if (dialog != null) {
            dialog.dismiss();
            // events created with their default arguments
            EventBus.getDefault().post(new FinishSearchEvent());
            EventBus.getDefault().post(new RefreshMineFamily());
            ARouter.getInstance().build("/family/bind").navigation();
            // The activity finishes last, after both events are posted and the navigation is
            // requested.
            activity.finish();
        }
    }

    public SearchDismissRunnable(AlertDialog alertDialog, FamilySearchActivity familySearchActivity) {
        this.dialog = alertDialog;
        this.activity = familySearchActivity;
    }
}
