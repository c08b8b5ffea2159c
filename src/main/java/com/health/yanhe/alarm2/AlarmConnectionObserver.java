/*
 * Feeds each new device connection state into the alarm fragment's view model. Each value that
 * arrives through onChanged is cast to YheConnectionState and handed to setState, wrapped in an
 * AlarmViewModel$updateConnectState$1 that carries it.
 */
package com.health.yanhe.alarm2;

import androidx.lifecycle.Observer;

import com.airbnb.mvrx.MavericksViewModel;
import com.health.yanhe.base2.device.YheConnectionState;

import java.util.Objects;

import app.camera.internal.n_2;

public final class AlarmConnectionObserver implements Observer {
    public final AlarmFragment fragment;

    public AlarmConnectionObserver(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AlarmFragment alarmFragment = fragment;
        // Observer is used raw, so a value of any other type throws ClassCastException here.
        YheConnectionState yheConnectionState = (YheConnectionState) obj;
        AlarmFragment.Companion companion = AlarmFragment.companion;
        n_2.C(alarmFragment, "this$0");
        MavericksViewModel mavericksViewModel = alarmFragment.getViewModel();
        n_2.B(yheConnectionState, "it");
        // A null view model throws here, before setState is reached.
        Objects.requireNonNull(mavericksViewModel);
        mavericksViewModel.setState(new AlarmViewModel$updateConnectState$1(yheConnectionState));
    }

}
