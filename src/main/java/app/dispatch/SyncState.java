/*
 * Pairs a monitor object with an integer count starting at zero.
 */
package app.dispatch;

public final class SyncState {
    public final Object monitor = new Object();
    public int count = 0;
}
