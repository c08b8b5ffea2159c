/*
 * Reports whether the application has an active network from ConnectivityManager and whether it is
 * connected; with no active network, it returns false.
 */
package util2;

import com.blankj.utilcode.util.Utils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) Utils.getApp().getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
