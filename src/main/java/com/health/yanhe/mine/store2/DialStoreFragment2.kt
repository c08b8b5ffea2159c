/*
 * Shows the dials in the activity-scoped MineWatchFaceModel's watchFaceStoreList as a three-column
 * grid and routes a tapped dial to an install page. The fragment is meant to be created through
 * newInstance, which stores the device under the "deviceInfo" key that onCreateView reads back.
 * onCreateView also observes YheDeviceManager's dial list LiveData for the device's sn, with
 * WatchFaceListObserver bound to this fragment's lifecycle. Because the model is activity-scoped,
 * a fragment sharing the activity that reads the same model sees the same state. Unlike
 * DialMineFragment2, InstallAction here checks neither Bluetooth nor the connection before
 * navigating.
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
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.newbase.StateLayoutBaseNoTitleFragment
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import app.epoxy.models.DialWatchItemBindingModel
import models.dialWatchItem
import utils.AppHelper
import app.util3.CommonUtils
import app.dial.callbacks.UnitSpanLookup
import app.dial.callbacks.WatchFaceListObserver

class DialStoreFragment2 :
    StateLayoutBaseNoTitleFragment() {
    val viewModel: MineWatchFaceModel by activityViewModel()
    var deviceInfo: YheDeviceInfo? = null

    companion object {
        /**
         * Building the fragment any other way leaves the arguments without "deviceInfo", and
         * onCreateView then throws at deviceInfo!!.
         */
        fun newInstance(info: YheDeviceInfo): DialStoreFragment2 {
            val bundle = Bundle()
            bundle.putParcelable("deviceInfo", info)
            val fragment = DialStoreFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initRV(view: RecyclerView) {
        view.layoutManager = GridLayoutManager(context, 3)
        view.addItemDecoration(EmptyItemDecoration())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        deviceInfo = arguments?.getParcelable("deviceInfo")
        // The observer is registered with the fragment itself as lifecycle owner, and a new one is
        // added each time onCreateView runs.
        YheDeviceManager.dialListLiveData(deviceInfo!!.sn)
            .observe(this, WatchFaceListObserver(this))
        viewModel.onEach {
            // No layout change happens until the model reports inited.
            if (it.inited) {
                if (deviceInfo!!.yheDeviceType === YheDeviceType.y007) {
                    // y007 devices depend only on the store list: an empty store list shows the
                    // empty view regardless of the local list.
                    if (it.watchFaceStoreList.isEmpty()) {
                        binding.stateLayout.showEmpty(null)
                    } else {
                        binding.stateLayout.showContent()
                    }
                } else {
                    // Other devices need both lists non-empty; for example, three local dials with
                    // an empty store list, or the reverse, still show the empty view.
                    if (it.watchFaceLocalList.isEmpty()
                        || it.watchFaceStoreList.isEmpty()
                    ) {
                        binding.stateLayout.showEmpty(null)
                    } else {
                        binding.stateLayout.showContent()
                    }
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun loadData() {
        // The cast throws if the fragment is not attached to an activity.
        YheDeviceManager.loadDialList(activity as FragmentActivity, deviceInfo!!)
    }

    override fun createController() = buildController(viewModel) { state ->
        state.watchFaceStoreList.forEach {
            dialWatchItem {
                // dialId is the Epoxy model id, so duplicates within the store list would confuse
                // diffing.
                id(it.dialId)
                item(it)
                spanCallback(UnitSpanLookup.ZERO)
                clickListener { model, _, _, _ ->
                    InstallAction(this@DialStoreFragment2, model).invoke()
                }
            }
        }
    }

    override fun getTitle() = ""

    /**
     * Leaves outRect untouched, so items get no extra offsets.
     */
    class EmptyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // No extra spacing around items.
        }
    }

    // Opens the install page matching the watch model.
    class InstallAction(
        private val fragment: DialStoreFragment2,
        private val model: DialWatchItemBindingModel
    ) :
        (() -> Unit) {
        /**
         * Both routes receive the same device and dial item; only the path differs.
         */
        override fun invoke() {
            // The sn alone decides the route: a match goes to the y006 install page, anything else
            // to the common one.
            if (CommonUtils.isY006Model(fragment.deviceInfo!!.sn)) {
                AppHelper.getInstance().buildPostcard("/Dial/y006install")
                    .withParcelable("deviceInfo", fragment.deviceInfo)
                    .withParcelable("dial_bean", model.item).navigation()
            } else {
                AppHelper.getInstance().buildPostcard("/Dial/install")
                    .withParcelable("deviceInfo", fragment.deviceInfo)
                    .withParcelable("dial_bean", model.item).navigation()
            }
        }
    }
}
