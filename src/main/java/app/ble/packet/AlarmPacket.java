/*
 * Packet subtype that fixes the type to 16 and carries only a code.
 */
package app.ble.packet;

public final class AlarmPacket extends Packet{

    public AlarmPacket(int code) {
        super(16, code);
    }
}
