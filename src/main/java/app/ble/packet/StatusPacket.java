/*
 * Packet subtype that fixes the type to 7 and carries only a code.
 */
package app.ble.packet;

public final class StatusPacket extends Packet{
    public StatusPacket(int code) {
        super(7, code);
    }
}
