/*
 * Stand-in for RxPermissions 2 (com.tbruyelle, not served by any registry): asks for runtime
 * permissions from an activity or fragment, with only the members the app calls.
 */
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions private constructor(private val activity: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    /**
     * Emits true when every permission is already granted. Otherwise the system is asked for the
     * missing ones and false is emitted; the answer is not waited for.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.fromCallable {
        val host = activity()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(host, missing.toTypedArray(), REQUEST_CODE)
        }
        missing.isEmpty()
    }

    companion object {
        private const val REQUEST_CODE = 42
    }
}
