/*
 * Classifies the device's current connection and answers whether any network is usable. Both
 * public entry points go through getConnectivityManager, which needs a context and the
 * ACCESS_NETWORK_STATE permission. They first use the active Network's NetworkCapabilities and
 * fall back to the deprecated NetworkInfo API when there is no active network, no capabilities, or
 * no internet-plus-validated capability pair. Cellular connections are labeled by
 * MobileNetworkUtils.getGeneration instead of a fixed string. getNetworkType logs its errors and
 * returns "".
 */
package cn.jiguang.commons.location;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.helpers.AppUtils;
import cn.jiguang.commons.log.Logger2;

public abstract class NetworkUtils {

    /**
     * Returns "" when there is no connected NetworkInfo or an exception occurs, and "Unknown" for
     * a connected type not listed here.
     */
    private static String getFallbackNetworkType(ConnectivityManager cm) {
        try {
            @SuppressWarnings("deprecation")
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    return "WiFi";
                } else if (isMobileType(type)) {
                    return MobileNetworkUtils.getGeneration();
                } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                    return "Ethernet";
                } else if (type == ConnectivityManager.TYPE_VPN) {
                    return "VPN";
                } else if (type == ConnectivityManager.TYPE_BLUETOOTH) {
                    return "Bluetooth";
                } else {
                    Logger2.warn("NetworkUtils", "Unknown network type: " + type);
                    return "Unknown";
                }
            } else {
                Logger2.warn("NetworkUtils", "No active network connection");
                return "";
            }
        } catch (Exception ex) {
            AppUtils.logException(ex, new StringBuilder("Error in network info fallback: "), "NetworkUtils");
        }

        return "";
    }

    /**
     * Returns "" when the manager is unavailable, including when the permission is missing.
     * Transports are tested in the order WiFi, cellular, Ethernet, VPN, Bluetooth, so a capability
     * set with several transports takes the first match.
     */
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = getConnectivityManager();
            if (cm == null) {
                Logger2.warn("NetworkUtils", "ConnectivityManager null");
                return "";
            }

            NetworkCapabilities caps;
            Network network = cm.getActiveNetwork();

            if (network == null) {
                Logger2.warn("NetworkUtils", "No active network");
                return getFallbackNetworkType(cm);
            }

            caps = cm.getNetworkCapabilities(network);
            if (caps == null) {
                Logger2.warn("NetworkUtils", "Network capabilities null");
                return getFallbackNetworkType(cm);
            }

            boolean hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            boolean isValidated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

            // Both capabilities are required; a network that has internet but is not validated
            // goes to the legacy path, which may still report its type.
            boolean isConnected = hasInternet && isValidated;

            if (!isConnected) {
                Logger2.warn("NetworkUtils", "Network not connected");
                return getFallbackNetworkType(cm);
            }

            // 使用NetworkCapabilities
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WiFi";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return MobileNetworkUtils.getGeneration();
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "Ethernet";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "VPN";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return "Bluetooth";
            } else {
                Logger2.warn("NetworkUtils", "Unknown network transport");
                return getFallbackNetworkType(cm);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex, new StringBuilder("Error getting current network type: "), "NetworkUtils");
            return "";
        }
    }

    /**
     * Null when there is no context or the permission is missing; callers treat null as no
     * network.
     */
    public static ConnectivityManager getConnectivityManager() {
        Context context = ContextHolder.getContext();
        if (null == context) {
            return null;
        }

        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return null;
        }

        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The argument uses the legacy type codes, with 0 as TYPE_MOBILE and 1 as TYPE_WIFI, plus
     * 10000 meaning any network. It returns false only when the manager is unavailable or no path
     * below matches. Nothing is caught here, so exceptions propagate.
     */
    private static boolean hasNetworkTransport(int transportTypeOrTypeAny) {
        ConnectivityManager cm = getConnectivityManager();
        if (null == cm) {
            return false;
        }

        Network network = cm.getActiveNetwork();
        if (null == network) {
            return isNetworkTypeActive(cm, transportTypeOrTypeAny);
        }

        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (null == caps) {
            return isNetworkTypeActive(cm, transportTypeOrTypeAny);
        }
        boolean hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean isValidated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        boolean isConnected = hasInternet && isValidated;

        if (!isConnected) {
            return isNetworkTypeActive(cm, transportTypeOrTypeAny);
        }

        int logicalTransportType;

        // On a validated network, 0 and 1 are mapped to the cellular and WiFi transports and also
        // accept a legacy match. 10000, and any other code, returns true.
        switch (transportTypeOrTypeAny) {
            case 0:
                logicalTransportType = NetworkCapabilities.TRANSPORT_CELLULAR;
                return caps.hasTransport(logicalTransportType) || isNetworkTypeActive(cm, transportTypeOrTypeAny);
            case 1:
                logicalTransportType = NetworkCapabilities.TRANSPORT_WIFI;
                return caps.hasTransport(logicalTransportType) || isNetworkTypeActive(cm, transportTypeOrTypeAny);
            case 10000:
            default:
                return true;
        }
    }

    /**
     * Needs a connected NetworkInfo. 10000 then matches anything, TYPE_MOBILE matches any
     * mobile-family type, and other codes must equal the type exactly. For example, transport 0
     * with TYPE_MOBILE_HIPRI gives true, while transport 1 with TYPE_ETHERNET gives false.
     */
    private static boolean isNetworkTypeActive(ConnectivityManager connectivityManager, int transport) {
        @SuppressWarnings("deprecation")
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != networkInfo && networkInfo.isConnected()) {
            // 10000 matches any connected network
            if (10000 == transport) {
                return true;
            }

            int type = networkInfo.getType();
            if (ConnectivityManager.TYPE_MOBILE == transport) {
                return isMobileType(type);
            }
            return type == transport;
        }

        return false;
    }

    /**
     * Groups the legacy mobile subtypes and WiMAX so they count as one mobile family.
     */
    private static boolean isMobileType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE
                || type == ConnectivityManager.TYPE_MOBILE_DUN
                || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                || type == ConnectivityManager.TYPE_MOBILE_MMS
                || type == ConnectivityManager.TYPE_WIMAX
                || type == ConnectivityManager.TYPE_MOBILE_SUPL;
    }

    /**
     * True when the active network has internet and validation, or when the legacy NetworkInfo
     * reports a connection; false when the manager cannot be obtained.
     */
    public static boolean isNetworkAvailable() {
        return hasNetworkTransport(10000);
    }

}
