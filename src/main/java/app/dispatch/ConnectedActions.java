package app.dispatch;

/** Posted on the app's event bus once a sync finds the current watch connected. */
public enum ConnectedActions {
    ON_CONNECTED
}
