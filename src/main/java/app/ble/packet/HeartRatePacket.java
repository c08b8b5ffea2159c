/*
 * Packet subtype that fixes the type to 3 and carries only a code.
 */
package app.ble.packet;

public final class HeartRatePacket extends Packet{

    public HeartRatePacket(int code) {
        super(3, code);
    }
}
