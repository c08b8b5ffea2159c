/*
 * Routes a click to one of two search screens, chosen by an integer kind. Kind 0 stores a
 * protocol-version setting and then starts a device scan. Other kinds start Y007 pairing.
 */
package com.health.yanhe.search;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.health.yanhe.SplashActivity;

import app.helper.AppNotifySetter;

/**
 * kind 0 requires a Y007SytaTiaActivity, and any other kind a YhePairActivity; a mismatched
 * activity fails with ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Y007SytaTiaActivity y007SytaTiaActivity = (Y007SytaTiaActivity) this.activity;
                // The value from SplashActivity.splashCount is stored before startScan is called.
                AppNotifySetter.set("protocol_version", SplashActivity.splashCount);
                y007SytaTiaActivity.startScan();
                return;
            // Every kind other than 0 lands here, not just 1.
            default:
                YhePairActivity yhePairActivity = (YhePairActivity) this.activity;
                yhePairActivity.realStartY007Pair();
                return;
        }
    }
}
