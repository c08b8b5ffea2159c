/*
 * Callback that receives an int result together with an error message and a data string.
 */
package app.callbacks;

public interface ResultListener {
    void onResult(int result, String errorMessage, String data);
}
