package app.helper;

/**
 * The app's version checks; WebSocketManager touches INITIAL_VALUE to load the class first.
 */
public final class NewAppVersionUtils {
    public static final int INITIAL_VALUE = 0;

    private NewAppVersionUtils() {
    }
}
