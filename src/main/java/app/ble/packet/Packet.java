/*
 * Base message that passes its type to BaseMessage and keeps a public code alongside it.
 */
package app.ble.packet;

import base.BaseMessage;

public class Packet extends BaseMessage {
    public Packet(int type, int code) {
        super(type);
        this.code = code;
    }

    public int code;
}
