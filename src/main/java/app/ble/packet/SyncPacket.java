/*
 * Packet of type 1 that carries a code, hour, minute and second fields and a long timestamp, each
 * stored exactly as passed in.
 */
package app.ble.packet;

public final class SyncPacket extends Packet{

    public int hour;
    public int minute;
    public int second;
    public long timestamp;

    public SyncPacket(int code, int hour, int minute, int second, long timestamp) {
        super(1, code);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timestamp = timestamp;
    }
}
