package connection;

/** Why a link to the watch could not be made. */
public final class ConnectFailure {
    public final String reason;

    public ConnectFailure(String reason) {
        this.reason = reason;
    }
}
