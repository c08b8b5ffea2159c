package future;

/**
 * Future fires this event when completed and failed.
 */
public interface ErrorListener {
    /**
     * Receives the throwable that the task failed with.
     */
    void onError(Throwable error);
}
