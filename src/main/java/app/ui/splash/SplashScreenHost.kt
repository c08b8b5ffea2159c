/*
 * Contract for a splash view exposing a typed ViewBinding, an inflate2 step that takes an inflater
 * and a callback, and attach and state hooks.
 */
package app.ui.splash

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

interface SplashScreenHost<T: ViewBinding> {




    val viewBinding: T



    fun inflate2(
        inflater: LayoutInflater, callback: () -> Unit
    )


    fun onAttach(context: Context,position: Int)


    fun onStateChanged(state: Int)
}
