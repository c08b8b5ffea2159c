/*
 * Handles an incoming-call event: logs the caller's name under a fixed tag, then, if the call has
 * a phone number, hands a PhoneComingNotifier for it to the device manager to run.
 */
package com.health.yanhe.callstatus;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.health.yanhe.base2.device.YheDeviceManager;

import logging.TagLogger;
import logging.Logger3;

public final class PhoneComingConsumer implements Consumer {
    /**
     * Holds no state, so this one instance can serve every subscription.
     */
    public static final PhoneComingConsumer INSTANCE = new PhoneComingConsumer();

    @Override
    public final void accept(Object o) {
        PhoneStateReceiver.PhoneInfo phoneInfo = (PhoneStateReceiver.PhoneInfo) o;
        TagLogger tag = Logger3.withTag("YanHePhoneStateReceiver");
        tag.log("send coming =" + phoneInfo.getName());
        if (!TextUtils.isEmpty(phoneInfo.getPhoneNumber())) {
            YheDeviceManager.INSTANCE.runOnDevice(null, new PhoneComingNotifier(phoneInfo));
        }
    }
}
