/*
 * Packet subtype that fixes the type to 14 and carries only a code.
 */
package app.ble.packet;

public final class ProfilePacket extends Packet{

    public ProfilePacket(int code) {
        super(14, code);
    }
}
