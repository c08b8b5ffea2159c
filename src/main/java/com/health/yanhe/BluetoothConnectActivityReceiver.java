/*
 * Watches Bluetooth broadcasts for devices whose name passes a filter: it must contain an entry of
 * App.nameKeywords, else of App.extraNameKeywords, else "55006", and in every case also "Yhe". For
 * a matching device, pairing requests and bond-state changes only write log output, and a bonding
 * event also passes a 100 ms debounce kept in NumberUtils.lastCallTime.
 */
package com.health.yanhe;

import app.util.SportHelpers;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import app.helper.NumberUtils;
import com.health.yanhe.App;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        int status;
        // Expects the device extra in every broadcast it receives.
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (bluetoothDevice.getName() != null) {
            String name = bluetoothDevice.getName();
            boolean isMatch = !TextUtils.isEmpty(name);
            if (isMatch) {
                // Reset so the loops report whether a keyword, not the non-empty test, matched.
                isMatch = false;
                Iterator<String> keywords = App.nameKeywords.iterator();
                while (true) {
                    if (!keywords.hasNext()) {
                        break;
                    }
                    isMatch = name.contains(keywords.next());
                    if (isMatch) {
                        break;
                    }
                }
                if (!isMatch) {
                    Iterator<String> extraKeywords = App.extraNameKeywords.iterator();
                    while (true) {
                        if (!extraKeywords.hasNext()) {
                            break;
                        }
                        isMatch = name.contains(extraKeywords.next());
                        if (isMatch) {
                            break;
                        }
                    }
                }
                if (!isMatch) {
                    isMatch = name.contains("55006");
                }
                // The "Yhe" test applies after all keyword checks, so a name matching a keyword
                // but lacking "Yhe" is rejected.
                isMatch = name.contains("Yhe") && isMatch;
            }
            if (isMatch) {
                if (intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                    Log.d("BluetoothConnectActivityReceiver", "abortBroadcast =false");
                }
                if (intent.getAction().equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    // A missing bond-state extra reads as 0, which never equals 11.
                    status = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 0);
                    SportHelpers.logDebug("status =", status, "BluetoothConnectActivityReceiver");
                    // 11 is the bonding state
                    if (status == 11) {
                        // events less than 100 ms after the previous one are ignored
                        long currentTimeMillis = System.currentTimeMillis();
                        // lastCallTime is static and updated even for skipped events, so with
                        // events at 0, 50 and 120 ms both later ones are dropped: 50 - 0 and 120 -
                        // 50 are under 100.
                        boolean isDuplicate = currentTimeMillis - NumberUtils.lastCallTime < 100L;
                        NumberUtils.lastCallTime = currentTimeMillis;
                        if (isDuplicate) {
                            return;
                        }
                        try {
                            Log.d("BluetoothConnectActivityReceiver", "cancelBondProcess=false");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
