/*
 * Holds the A2DP and headset profile proxies and answers per-device connection state from them.
 * requestProxies asks the adapter for both; they arrive later through serviceListener, which
 * stores them in atomic references. Until then, after a profile disconnect, or after closeProxies,
 * both state getters report STATE_DISCONNECTED.
 */
package cn.jiguang.commons.bluetooth;

import app.util.SportHelpers;

import text.StringUtils;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import cn.jiguang.commons.log.Logger2;

import java.util.concurrent.atomic.AtomicReference;

public class BluetoothProfileManager {
    private final AtomicReference<BluetoothA2dp> a2dpProxy = new AtomicReference<>();
    private final AtomicReference<BluetoothHeadset> headsetProxy = new AtomicReference<>();
    /**
     * Only the A2DP and HEADSET ids are handled, and any other profile id has no effect; a
     * disconnect clears the reference so the getters fall back to disconnected.
     */
    private final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            switch (profile) {
                case BluetoothProfile.A2DP:
                    a2dpProxy.set((BluetoothA2dp)proxy);
                    Logger2.debug("BluetoothProfileManager", "A2DP profile connected");
                    break;
                case BluetoothProfile.HEADSET:
                    headsetProxy.set((BluetoothHeadset)proxy);
                    Logger2.debug("BluetoothProfileManager", "headset profile connected");
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            switch (profile) {
                case BluetoothProfile.A2DP:
                    a2dpProxy.set(null);
                    Logger2.debug("BluetoothProfileManager", "A2DP profile disconnected");
                    break;
                case BluetoothProfile.HEADSET:
                    headsetProxy.set(null);
                    Logger2.debug("BluetoothProfileManager", "headset profile disconnected");
                    break;
            }
        }
    };

    /**
     * Returns at once, so state queries made right after still find no proxy until
     * onServiceConnected runs; a null context or adapter requests nothing.
     */
    public void requestProxies(Context context, BluetoothAdapter adapter) {
        if (adapter != null && context != null) {
            adapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
            adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
            Logger2.debug("BluetoothProfileManager", "profile proxies requested");
        }
    }

    /**
     * getAndSet removes each proxy before closing it, so a second call finds null and closes
     * nothing; a null adapter leaves both proxies held.
     */
    public void closeProxies(BluetoothAdapter adapter) {
        if (adapter != null) {
            BluetoothA2dp a2dp = a2dpProxy.getAndSet(null);
            if (a2dp != null) {
                try {
                    adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
                } catch (Exception e) {
                    SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("close A2DP proxy failed: "), "BluetoothProfileManager");
                }
            }

            BluetoothHeadset headset = headsetProxy.getAndSet(null);
            if (headset != null) {
                try {
                    adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
                } catch (Exception e) {
                    SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("close headset proxy failed: "), "BluetoothProfileManager");
                }
            }

            Logger2.debug("BluetoothProfileManager", "profile proxies closed");
        }
    }

    public int getA2dpState(BluetoothDevice device) {
        // Reading the reference once into a local keeps the null check and the call on the same
        // proxy even if the listener clears it meanwhile.
        BluetoothA2dp proxy = a2dpProxy.get();
        if (proxy == null || device == null) return BluetoothProfile.STATE_DISCONNECTED;

        try {
            return proxy.getConnectionState(device);
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("get A2DP state failed: "), "BluetoothProfileManager");
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    /**
     * Follows the same fallback rules as getA2dpState: no proxy, a null device or any exception
     * all give STATE_DISCONNECTED.
     */
    public int getHeadsetState(BluetoothDevice device) {
        BluetoothHeadset proxy = headsetProxy.get();
        if (proxy == null || device == null) return BluetoothProfile.STATE_DISCONNECTED;

        try {
            return proxy.getConnectionState(device);
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("get headset state failed: "), "BluetoothProfileManager");
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }
}
