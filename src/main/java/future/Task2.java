package future;

/**
 * A task whose result becomes available later. Listeners can be attached for completion, success and failure.
 */
public interface Task2<T> {
    /**
     * Method to add a finish listener to Task, when Task finishes, it will execute the {@link OnFinishedListener}.
     * @param listener {@link OnFinishedListener} Task finish listener
     * @return Task to support chaining method.
     */
    Task2<T> addFinishListener(OnFinishedListener listener);

    /**
     * Method to add a success listener to Task, when Task success, it will execute the {@link SuccessListener}.
     * @param callback {@link SuccessListener} Task success listener
     * @return Task to support chaining method.
     */
    Task2<T> then(SuccessListener<T> callback);

    /**
     * Method to add a error listener to Task, when Task error, it will execute the {@link ErrorListener}.
     * @param listener {@link ErrorListener} Task error listener
     * @return Task to support chaining method.
     */
    Task2<T> catchError(ErrorListener listener);

    /**
     * @return Task with a timeout.
     */
    Task2 timeout();
}
