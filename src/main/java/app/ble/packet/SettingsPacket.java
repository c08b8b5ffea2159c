/*
 * Packet subtype that fixes the type to 9 and carries only a code.
 */
package app.ble.packet;

public final class SettingsPacket extends Packet{
    public SettingsPacket(int code) {
        super(9, code);
    }
}
