package future;

/**
 * Future fires this event when Future completes successfully.
 */
public interface SuccessListener<T> {
    /**
     * Receives the successful result of type T.
     */
    void  onSuccess(T response);

}
