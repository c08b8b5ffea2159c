/*
 * Success listener for void results that takes no action.
 */
package dial.sync

import future.SuccessListener

class VoidSuccessHandlerA : SuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
    }
}
