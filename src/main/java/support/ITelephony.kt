/*
 * Gives code a way to call endCall on the telephony service. asInterface turns the service's
 * binder into an ITelephony, and the proxy sends the call as a parcel transaction and reads a
 * boolean back.
 */
package support

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The telephony service's binder interface, reached through android.os.ServiceManager on Android
 * versions before 9 to end a call. Only endCall is called.
 */
interface ITelephony : IInterface {
    fun endCall(): Boolean

    abstract class Stub {
        private class Proxy(private val remote: IBinder) : ITelephony {
            override fun asBinder(): IBinder = remote

            override fun endCall(): Boolean {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    remote.transact(TRANSACTION_endCall, data, reply, 0)
                    // Rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    reply.readException()
                    // A nonzero int in the reply means true.
                    return reply.readInt() != 0
                } finally {
                    // Both parcels come from the shared pool, so both are recycled even when the
                    // transaction throws.
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            private const val DESCRIPTOR = "com.android.internal.telephony.ITelephony"
            private const val TRANSACTION_endCall = IBinder.FIRST_CALL_TRANSACTION + 5

            @JvmStatic
            fun asInterface(binder: IBinder?): ITelephony {
                // A null binder throws NullPointerException here.
                val local = binder!!.queryLocalInterface(DESCRIPTOR)
                // A binder from this process yields its own ITelephony. Any other binder is
                // wrapped in a Proxy.
                return if (local is ITelephony) local else Proxy(binder)
            }
        }
    }
}
