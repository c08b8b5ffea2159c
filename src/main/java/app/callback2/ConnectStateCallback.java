package app.callback2;

import connection.ConnectFailure;

/** What a screen hears of the watch link: connecting, connected, gone, hard to reach, failed, and a new MTU. */
public interface ConnectStateCallback {
    void onConnected();

    void onDisconnected();

    void onHardToConnect();

    void onConnecting();

    void onConnectFailure(ConnectFailure failure);

    default void onMtuChanged(int mtu, int status) {
    }
}
