/*
 * Hosts an analysis flow that starts from an analysis_type route extra, using a
 * MultipleStackNavigator in ll_container with a single root stack. The root is an
 * AnalysisStartFragment that carries the type as Mavericks arguments. onCreate injects the extra,
 * builds and initializes the navigator, then passes the type to AnalysisStartViewModel, and the
 * navigator's state is saved along with the activity's. Back presses pop the stack, except on the
 * report screen, which closes the activity.
 */
package com.health.yanhe.healthanalysis

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.BaseActivityBinding
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartViewModel
import com.health.yanhe.healthanalysis.viewmodel.ArgumentsData
import com.health.yanhe.newbase.BaseActivity
import com.trendyol.medusalib.navigator.MultipleStackNavigator
import com.trendyol.medusalib.navigator.Navigator
import com.trendyol.medusalib.navigator.NavigatorConfiguration
import com.trendyol.medusalib.navigator.transaction.TransactionType
import logging.Logger3 as Logger

@Route(path = "/analysis/start")
class HealthAnalysisStartActivity :
    BaseActivity<BaseActivityBinding>(BaseActivityBinding::inflate, false) {
    private class NavigatorListener : Navigator.NavigatorListener {
        override fun onTabChanged(tabIndex: Int) {
        }

    }

    @JvmField
    @Autowired(name = "analysis_type")
    var analysisType = 0
    private val viewModel: AnalysisStartViewModel by viewModel()
    /**
     * The lambda reads analysisType when it is called, not when the list is built, so the fragment
     * gets the injected value only if the navigator calls it after inject.
     */
    private val rootFragmentProviders = listOf<() -> Fragment>({
        AnalysisStartFragment().apply {
            arguments = ArgumentsData(analysisType).asMavericksArgs()
        }
    })

    private val navigatorListener = NavigatorListener()

    /**
     * SHOW_HIDE hides stacked fragments when switching instead of removing them.
     */
    private val navigatorConfiguration = NavigatorConfiguration(defaultNavigatorTransaction = TransactionType.SHOW_HIDE)

    lateinit var navigator: MultipleStackNavigator

    override fun onBackAction() {
        // From the report screen the whole activity closes instead of going back to earlier steps.
        if (navigator.getCurrentFragment() is AnalysisReportFragment) {
            super.onBackAction()
            return
        }
        if (navigator.canGoBack())
            navigator.goBack()
        else
            super.onBackAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the navigator is built so that analysisType holds the route value;
        // without the extra it stays 0.
        ARouter.getInstance()
            .inject(this)
        navigator =
            MultipleStackNavigator(
                supportFragmentManager,
                R.id.ll_container,
                rootFragmentProviders,
                navigatorListener,
                navigatorConfiguration
            )
        navigator.initialize(savedInstanceState)
        viewModel.updateType(analysisType)
        Logger.log("share viewmodel Activity $viewModel")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        navigator.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun invalidate() = Unit


}
