// Stand-in for RxPermissions 2 (com.tbruyelle, not served): asks Android for runtime permissions
// through a headless fragment and answers true once every asked permission is granted.
// Only the members the app calls.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions private constructor(private val host: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    /** Emits once: true when all [permissions] are granted, after asking for the missing ones. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(host(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            Observable.just(true)
        } else {
            val answers = missing.map { fragment().pending.getOrPut(it) { PublishSubject.create() } }
            @Suppress("DEPRECATION")
            fragment().requestPermissions(missing.toTypedArray(), REQUEST_CODE)
            Observable.concat(answers.map { it.take(1) }).all { it }.toObservable()
        }
    }

    private fun fragment(): PermissionsFragment {
        val manager = host().supportFragmentManager
        (manager.findFragmentByTag(TAG) as PermissionsFragment?)?.let { return it }
        return PermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    /** Receives the system's answer and hands each permission's result to its waiting request. */
    class PermissionsFragment : Fragment() {
        val pending = HashMap<String, PublishSubject<Boolean>>()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>, grantResults: IntArray
        ) {
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, permission ->
                pending.remove(permission)?.onNext(grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED)
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
