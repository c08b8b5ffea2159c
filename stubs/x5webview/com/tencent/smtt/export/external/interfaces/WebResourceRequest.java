/*
 * Stand-in for the Tencent X5 WebView SDK (not served by any registry): the request of a
 * navigation, read from the platform WebView's request.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
