/*
 * Stand-in for the Tencent X5 WebView SDK (not served by any registry): answers a certificate
 * error through the platform WebView's handler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
