/*
 * An ErrorListener that ignores every error, used where a request's failure needs no handling.
 */
package ble.gatt;

import future.ErrorListener;

public final class NoOpFailureCallback implements ErrorListener {

    @Override
    public final void onError(Throwable throwable){
    }
}
