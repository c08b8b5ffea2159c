package app.ui.splash

import android.content.Context
import android.view.LayoutInflater

/**
 * Each implementation fixes the binding type T it creates and exposes.
 */
interface SplashScreenHost<T: n2.a_2> {




    val viewBinding: T



    fun inflate2(
        inflater: LayoutInflater, callback: yl.a_2<ml.g_2>
    )


    fun onAttach(context: Context,position: Int)


    fun onStateChanged(state: Int)
}
