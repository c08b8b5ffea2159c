package com.health.yanhe.callstatus;

import text.StringUtils;

import android.text.TextUtils;

import app.helpers.AppUtils;

import functions.Consumer;

import com.health.yanhe.base2.device.YheDeviceManager;

import logging.Logger2;
import logging.Logger3;

/**
 * Stateless singleton. It logs the caller name and forwards the call to the device manager only
 * when a number is present.
 */
public final class PhoneComingConsumer implements Consumer {
    public static final PhoneComingConsumer INSTANCE = new PhoneComingConsumer();

    @Override
    public final void accept(Object o) {
        PhoneStateReceiver.PhoneInfo phoneInfo = (PhoneStateReceiver.PhoneInfo) o;
        Logger2.LogTag tag = Logger3.withTag("YanHePhoneStateReceiver");
        AppUtils.appendAndLog(StringUtils.newBuilder("send coming ="), phoneInfo.name, tag);
        // A null or empty number is logged but not sent.
        if (!TextUtils.isEmpty(phoneInfo.phoneNumber)) {
            YheDeviceManager instance = YheDeviceManager.INSTANCE;
            PhoneStateReceiver$Companion$handPhoneComing$disposable$2$1 runnable = new PhoneStateReceiver$Companion$handPhoneComing$disposable$2$1(phoneInfo);
            instance.execute(null, runnable);
        }
    }
}
