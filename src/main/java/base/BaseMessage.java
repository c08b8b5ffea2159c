package base;

/** A decoded message of the watch protocol; type tells which kind it is. */
public class BaseMessage {
    public int type;

    public BaseMessage(int type) {
        this.type = type;
    }
}
