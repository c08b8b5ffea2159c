/*
 * Default splash view backed by SplashLayoutDefualtBinding, which inflate2 inflates from the given
 * inflater.
 */
package app.ui.splash

import android.content.Context
import android.view.LayoutInflater
import app.databinding.SplashLayoutDefualtBinding

class SplashScreenView : SplashScreenHost<SplashLayoutDefualtBinding> {

    /**
     * Reading viewBinding before inflate2 has run throws UninitializedPropertyAccessException.
     */
    override lateinit var viewBinding: SplashLayoutDefualtBinding

    override fun onAttach(context: Context, position: Int) {

    }

    override fun onStateChanged(state: Int) {

    }


    override fun inflate2(inflater: LayoutInflater, callback: () -> Unit) {

        viewBinding = SplashLayoutDefualtBinding.inflate(inflater)


    }


}
