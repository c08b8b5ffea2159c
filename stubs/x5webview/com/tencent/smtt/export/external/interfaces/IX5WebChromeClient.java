/*
 * Stand-in for the Tencent X5 WebView SDK (not served by any registry): the X5 chrome client's
 * nested callback type, handed on to the platform WebView's callback.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
