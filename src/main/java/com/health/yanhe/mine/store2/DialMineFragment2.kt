/*
 * Shows the dials held in the activity-scoped MineWatchFaceModel's watchFaceLocalList as a
 * three-column grid and lets the user start installing one. onCreateView reads the "deviceInfo"
 * argument before subscribing to model state, and loadData and InstallAction dereference it with
 * !!, so that argument must be present. Once state is inited, the state layout switches between
 * empty and content. Tapping a grid item runs InstallAction, which routes to the install page only
 * when Bluetooth is on and the watch is connected.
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
import app.helper.BluetoothConstants
import com.airbnb.mvrx.activityViewModel
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.StateLayoutBaseNoTitleFragment
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import app.gartaro.ota.OtaUtils
import app.util.SportHelpers
import app.epoxy.models.DialWatchItemBindingModel
import models.dialWatchItem
import utils.AppHelper

class DialMineFragment2 : StateLayoutBaseNoTitleFragment() {
    private val viewModel: MineWatchFaceModel by activityViewModel()
    var deviceInfo: YheDeviceInfo? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the state subscription and loadData, which both read deviceInfo with !!
        // and throw if the argument is missing.
        deviceInfo = arguments?.getParcelable("deviceInfo")
        // Nothing changes until inited is true, so the layout keeps whatever it showed before the
        // first load finishes.
        viewModel.onEach {
            if (it.inited) {
                // For y007 devices content is shown even when watchFaceLocalList is empty, so the
                // grid can appear blank instead of showing the empty view.
                if (deviceInfo!!.yheDeviceType === YheDeviceType.y007) {
                    binding.stateLayout.showContent()
                } else {
                    if (it.watchFaceLocalList.isEmpty()) {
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

    override fun initRV(view: RecyclerView) {
        // Three items per row.
        view.layoutManager = GridLayoutManager(context, 3)
        view.addItemDecoration(EmptyItemDecoration())
    }

    override fun getTitle() = ""

    override fun createController() = buildController(viewModel) { state ->
        state.watchFaceLocalList.forEach {
            dialWatchItem {
                // dialId is the Epoxy model id, so it should be unique within the list for diffing
                // to track items.
                id(it.dialId)
                item(it)
                spanCallback(OtaUtils)
                // A new InstallAction is built for each click, so it always reads the fragment's
                // current deviceInfo.
                clickListener { model, _, _, _ ->
                    InstallAction(this@DialMineFragment2, model).invoke()
                }
            }
        }
    }

    /**
     * Leaves outRect untouched, so every item gets zero offsets.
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

    // Opens the install page for a dial once Bluetooth is on and the watch is connected.
    class InstallAction(
        private val fragment: DialMineFragment2,
        private val model: DialWatchItemBindingModel
    ) :
        (() -> Unit) {
        override fun invoke() {
            // Bluetooth is checked before the connection flag, so with Bluetooth off only that
            // message is posted.
            if (!BluetoothConstants.isEnabled()) {
                SportHelpers.postEvent(R.string.please_open_blue, 1)
                return
            }
            if (!fragment.deviceInfo!!.connected) {
                SportHelpers.postEvent(R.string.watch_disconnect, 1)
                return
            }
            // Passes the device and the tapped dial's item to the destination as parcelables.
            AppHelper.getInstance().buildPostcard("/Dial/install")
                .withParcelable("deviceInfo", fragment.deviceInfo)
                .withParcelable("dial_bean", model.item).navigation()
        }

    }
}
