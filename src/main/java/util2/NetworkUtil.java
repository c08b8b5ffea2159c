package util2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) u.c_2.F().getSystemService("connectivity")).getActiveNetworkInfo();
        // No active network (null) counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
