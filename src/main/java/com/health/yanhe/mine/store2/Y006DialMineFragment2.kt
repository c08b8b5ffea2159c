/*
 * Shows a Y006 device's locally stored dials in a three-column grid and opens the install page
 * when one is tapped. The grid is built from the activity-scoped MineWatchFaceModel's local list.
 * loadData asks YheDeviceManager to load faces for the device passed in the fragment arguments.
 * The state layout is updated only once the state is marked inited.
 */
package com.health.yanhe.mine.store2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.newbase.StateLayoutBaseNoTitleFragment
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import app.dial.callbacks.UnitSpanLookup
import app.epoxy.models.DialWatchItemBindingModel
import models.dialWatchItem
import app.utils.AppHelper
import ui2.ViewClickHelper

class Y006DialMineFragment2: StateLayoutBaseNoTitleFragment() {
    override fun configureRecyclerView(view: RecyclerView) {
        view.layoutManager = GridLayoutManager(context, 3)
        view.addItemDecoration(GridItemDecoration())
    }

    override fun buildEpoxyController() =
        buildController(this,viewModel){ state ->
            state.watchFaceLocalList.forEach {
                dialWatchItem {
                    id(it.dialId)
                    item(it)
                    spanSizeOverride(UnitSpanLookup.ONE)
                    // The click is attached on bind, so a recycled view always navigates with the
                    // model it currently shows.
                    onBind { model, view, _ ->
                        ViewClickHelper.click(view.dataBinding.root, false, Y006InstallAction(this@Y006DialMineFragment2, model))
                    }
                }
            }
        }

    override fun loadData() {
        // deviceInfo is read from the arguments in onCreateView, and the !! throws if that
        // argument was missing.
        YheDeviceManager.loadWatchFaces(activity as FragmentActivity, deviceInfo!!)
    }

    var deviceInfo: YheDeviceInfo? = null
    private val viewModel: MineWatchFaceModel by activityViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        deviceInfo = arguments?.getParcelable<YheDeviceInfo>("deviceInfo")
        // Calls k when the state has no watch faces and j otherwise, but only after inited is
        // true, so the layout does not change before that flag is set.
        onEach(viewModel){
            if(it.inited){
                if(it.watchFaces.isEmpty()){
                    binding.stateLayout.k()
                }else{
                    binding.stateLayout.j()
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val pageName: String
        get() = ""

    /**
     * Tap action that sends the device and the tapped dial's item as parcelables to the
     * y006install route.
     */
    private class Y006InstallAction(
        private val fragment: Y006DialMineFragment2,
        private val model: DialWatchItemBindingModel
    ) : ()-> kotlin.Unit {

        override fun invoke() {
            AppHelper.getInstance()
                .build("/Dial/y006install")
                .withParcelable("deviceInfo",fragment.deviceInfo)
                .withParcelable("dial_bean",model.item)
                .navigation()
        }

    }


    /**
     * Adds no spacing between grid cells.
     */
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Leaves the item offsets unchanged.
        }
    }

    companion object

}
