/*
 * Stand-in for the Tencent X5 WebView SDK (not served by any registry): the certificate error of
 * a load, as the platform WebView reports it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
