/*
 * Click handler that stores the current splash count as the accepted protocol version, then posts
 * ProtocolAgreedEvent on the default EventBus; showProtocolDialog uses it for the disagree button.
 */
package com.health.yanhe;

import android.view.View;

import app.helper.AppNotifySetter;

import org.greenrobot.eventbus.EventBus;

import protocol.ProtocolAgreedEvent;

public final class ProtocolAgreeListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AppNotifySetter.putInt("protocol_version", SplashActivity.getSplashCount());
        EventBus.getDefault().post(new ProtocolAgreedEvent());
    }
}
