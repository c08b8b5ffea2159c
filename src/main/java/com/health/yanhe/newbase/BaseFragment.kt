package com.health.yanhe.newbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksView
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Base of the list fragments: the Epoxy controller made once by [createController], its saved
 * state, the title, the hooks for the list and the title bar, and back. Its own view is a title bar
 * over the list (fragment_base); the state-layout fragments lay out their own.
 */
abstract class BaseFragment : Fragment(), MavericksView {

    /** Lazy, so createController() first runs after the subclass is constructed. */
    private val epoxyController by lazy { createController() }

    abstract fun createController(): BaseEpoxyController

    fun getController() = epoxyController

    abstract fun getTitle(): String

    fun getLogTag(): String = "yhe_" + javaClass.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_base, container, false)
        val recyclerView = root.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
        recyclerView.setController(getController())
        initRV(recyclerView)
        val titleBar = root.findViewById<QMUITopBarLayout>(R.id.title_bar)
        titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { navigateBack() }
        titleBar.setTitle(getTitle())
        initTopBar()
        initTopBar(titleBar)
        return root
    }

    override fun invalidate() {
        view?.findViewById<EpoxyRecyclerView>(R.id.recycler_view)?.requestModelBuild()
    }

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
