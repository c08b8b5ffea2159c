/*
 * Packet of type 10 that carries a code plus a long value.
 */
package app.ble.packet;

public final class SerialPacket extends Packet {
    public long value;

    public SerialPacket(int code, long value) {
        super(10, code);
        this.value = value;
    }
}
