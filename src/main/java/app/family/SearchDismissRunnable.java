package app.family;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import app.utils.AppHelper;

import com.health.yanhe.family.FamilySearchActivity;

import event.FinishSearchEvent;
import event.RefreshMineFamily;

import nn.c_2;

public final class SearchDismissRunnable implements Runnable {
    public final AlertDialog dialog;
    public final FamilySearchActivity activity;

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        // With no dialog nothing happens: events, navigation and finishing all depend on it.
        if (dialog != null) {
            dialog.dismiss();
            // events created with their default arguments
            c_2.b().f(new FinishSearchEvent(0, 1, null));
            c_2.b().f(new RefreshMineFamily(0, 1, null));
            AppHelper.getInstance().build("/family/mine").navigation();
            activity.finish();
        }
    }

    public SearchDismissRunnable(AlertDialog alertDialog, FamilySearchActivity familySearchActivity) {
        this.dialog = alertDialog;
        this.activity = familySearchActivity;
    }
}
