/*
 * Packet of type 5 that pairs a code with a long value field.
 */
package app.ble.packet;

public final class TimestampPacket extends Packet{

    public TimestampPacket(int code, long value) {
        super(5, code);
        this.value = value;
    }

    public long value;
}
