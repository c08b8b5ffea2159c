/*
 * A SuccessListener that accepts a Void result and does nothing with it.
 */
package ble.gatt;

import future.SuccessListener;

public final class VoidSuccessCallback implements SuccessListener {

    @Override
    public final void onSuccess(Object result) {
        Void value = (Void) result;
    }
}
