package app.proxy;

import android.util.Log;

/**
 * Told about each API call the proxy makes; by default it writes the call to the log.
 */
public interface ResponseHandler {
    default void onCall(String baseUrl, String method) {
        Log.d("ApiClient", baseUrl + " " + method);
    }
}
