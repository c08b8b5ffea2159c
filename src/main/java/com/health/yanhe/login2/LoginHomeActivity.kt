/*
 * Fragments of the log-in flow are stacked inside R.id.fl_container by one MultipleStackNavigator,
 * while this activity owns the Login2ViewModel they share. onCreate must inject the extras first,
 * then set the layout, then build and initialize the navigator. The navigator's stack is written
 * to the saved state, and back presses pop it before the activity closes.
 */
package com.health.yanhe.login2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.ActivityLoginHomeBinding
import com.trendyol.medusalib.navigator.MultipleStackNavigator
import login.watcher.TextProvider

/**
 * The log-in screen ("/login/home"): hosts the log-in pages in one stack, starting with SMS
 * log-in. [h5TargetRouter] names the page that asked for the log-in, handed on to the next page.
 */
@Route(path = "/login/home")
class LoginHomeActivity : AppCompatActivity(), MavericksView, TextProvider {

    /**
     * Filled by ARouter.inject in onCreate; stays "" when the intent has no such extra.
     */
    @JvmField
    @Autowired(name = "h5_target_router")
    var h5TargetRouter: String = ""

    val viewModel: Login2ViewModel by viewModel()

    lateinit var binding: ViewDataBinding

    private lateinit var navigator: MultipleStackNavigator

    fun getNavigator(): MultipleStackNavigator = navigator

    /**
     * For callers that may run before onCreate, when getNavigator would throw.
     */
    fun navigatorOrNull(): MultipleStackNavigator? = if (::navigator.isInitialized) navigator else null

    override fun getLabel(): String = h5TargetRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val homeBinding: ActivityLoginHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_home)
        binding = homeBinding
        ViewCompat.setOnApplyWindowInsetsListener(homeBinding.root, LoginFormEpoxyBinder(this, 0))
        navigator = MultipleStackNavigator(
            supportFragmentManager,
            R.id.fl_container,
            listOf({ PhoneMmsLoginFragment.newInstance() }),
        )
        // A null Bundle starts the root page; a saved one restores the stack.
        navigator.initialize(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        navigator.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only at the root page does the system back handling close the activity.
        if (navigator.canGoBack()) navigator.goBack() else super.onBackPressed()
    }

    override fun invalidate() {}
}
