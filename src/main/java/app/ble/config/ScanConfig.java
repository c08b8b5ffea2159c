/*
 * Mutable scan options holder; defaults are timeoutMillis 3000, maxDevices 50 and retryCount 0.
 */
package app.ble.config;

public final class ScanConfig {
    public callbacks.ScanCallback callback;
    public int timeoutMillis = 3000;
    public int maxDevices = 50;
    public boolean autoConnect;
    public boolean reconnect;
    public int retryCount = 0;
}
