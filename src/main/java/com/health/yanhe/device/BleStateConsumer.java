/*
 * Receives Bluetooth adapter state values from an Rx stream, logs each under
 * YheDeviceStateHelper's tag, and launches YheDeviceStateHelper$startBleListener$1$1 on
 * YheDeviceStateHelper.scope when the state equals d.
 */
package com.health.yanhe.device;

import checks.RuntimeChecks;

import coroutines.CoroutineBuilders;

import logging.LogFactory;
import logging.LogPrinter;

import rxfunctions.ValueConsumer;

public final class BleStateConsumer implements ValueConsumer {
    public static final BleStateConsumer INSTANCE = new BleStateConsumer();

    @Override
    public final void accept(Object state) {
        // Values of any other type throw ClassCastException here.
        com.polidea.rxandroidble2.b_2.b_3 bleState = (com.polidea.rxandroidble2.b_2.b_3) state;
        LogPrinter.Logger log = LogFactory.getLogger(YheDeviceStateHelper.INSTANCE.getLogTag());
        StringBuilder sb = new StringBuilder();
        sb.append("ble adapter ");
        sb.append(bleState);
        log.log(sb.toString());
        // Only a state equal to d launches the coroutine; every other state is just logged.
        if (!RuntimeChecks.areEqual(bleState, com.polidea.rxandroidble2.b_2.b_3.c)
                && RuntimeChecks.areEqual(bleState, com.polidea.rxandroidble2.b_2.b_3.d)) {
            CoroutineBuilders.launch(YheDeviceStateHelper.scope, null, null, new YheDeviceStateHelper$startBleListener$1$1(null), 3);
        }
    }
}
