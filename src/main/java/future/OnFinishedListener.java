package future;

/**
 * Future fires this event when Future completes (whether successfully or not)
 */
public interface OnFinishedListener {
    /**
     * Runs when the task completes, whether it succeeded or failed. It receives neither a result
     * nor an error.
     */
    void onFinished();
}
