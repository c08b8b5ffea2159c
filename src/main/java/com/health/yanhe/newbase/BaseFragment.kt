package com.health.yanhe.newbase

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Base of the list fragments whose subclass lays out its own view (the state-layout fragments):
 * the Epoxy controller made once by [createController], its saved state, the title, the hooks
 * for the list and the title bar, and back.
 */
abstract class BaseFragment : Fragment(), MavericksView {

    /** Lazy, so createController() first runs after the subclass is constructed. */
    private val epoxyController by lazy { createController() }

    abstract fun createController(): BaseEpoxyController

    fun getController() = epoxyController

    abstract fun getTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getController().onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getController().onSaveInstanceState(outState)
    }

    /** The list after the controller is set on it. */
    open fun initRV(recyclerView: RecyclerView) {}

    /** Sets the title bar's back button and title. */
    open fun initTopBar() {}

    /** The title bar after the back button and title are set. */
    open fun initTopBar(layout: QMUITopBarLayout) {}

    /** Back from the title bar: the host activity closes. */
    open fun navigateBack() {
        activity?.finish()
    }
}
