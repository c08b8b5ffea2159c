/*
 * Shows the home health cards as one draggable list split into a shown section and a hidden
 * section, and saves the new layout after each drag. The stored settings are wrapped with marker
 * rows that have negative ids (section titles, dividers and a tip) and put into the Mavericks view
 * model state, which the Epoxy controller renders one model per item, in order. Device rows from
 * the database flag cards the paired devices cannot measure. Each drag reclassifies cards by their
 * position against the bottom divider. The layout is then saved locally and, when logged in,
 * posted to the server, and a newer post cancels any pending one.
 */
package com.health.yanhe.healthedit

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.api.ApiPaths
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.drake.net.Post
import com.drake.net.request.MediaConst
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNet
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthedit.controller.HealthSettingItem
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityHealthSettingBinding
import style.TitleStyleHelper
import widget.onSingleClick
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import logging.Logger3 as AppLog
import app.epoxy.models.HealthSettingItemNotSupportTipModel
import app.epoxy.models.SettingItemModel
import app.epoxy.models.HealthSettingItemSplitModel
import app.epoxy.models.HealthSettingItemTitle1Model
import com.health.yanhe.net.SerializationConverter as ResponseConverter
import notify.HealthNotifier
import okhttp3.RequestBody.Companion.toRequestBody
import statusbar.StatusBarUtils as StatusBarHelper

class HealthSettingActivity : RxAppCompatActivity(), MavericksView {
    private val TAG by lazy { "yhe_" + this::class.java.simpleName }

    //pending update request
    private var updateScope: NetCoroutineScope? = null

    //bindings
    private lateinit var viewBinding: ActivityHealthSettingBinding

    //properties
    private val viewModel: HealthSettingViewModel by viewModel()

    /**
     * Created in onCreate before it is attached to the RecyclerView and before initDragHelper,
     * which needs it.
     */
    private lateinit var controller: BaseEpoxyController

    /**
     * The steps depend on one another: the binding must exist before the controller is attached
     * and the drag helper is set up. Item loading waits for the started state, so it runs after
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this)

        viewBinding = ActivityHealthSettingBinding.inflate(layoutInflater)

        //init items
        controller = epoxyController()
        // Turns off Epoxy's debug logging, which would otherwise log every model build.
        controller.setDebugLoggingEnabled(false)

        //load items
        initSettingsItems()
        initDeviceListObserver()

        //data source
        viewBinding.recyclerView.setController(controller)

        //toolbar actions
        initTitle()

        setContentView(viewBinding.root)

        //rebuild models on state change
        viewModel.onEach {
            // Any change to the view model state rebuilds the Epoxy models, so list edits made
            // with updateSettingsItems show at once.
            viewBinding.recyclerView.requestModelBuild()
        }

        //reload items on change
        HealthNotifier.Holder.instance.changed?.observe(this) {
            // Each change notification rebuilds the whole list from the stored settings and throws
            // away the current in-memory order.
            initSettingsItems()
        }

        //initialize Drag and Drop handler
        initDragHelper()
    }

    /**
     * Models are added in the order of state.items, so an adapter position equals the index in
     * state.items. onModelMoved depends on this. Markers get fixed string ids, and cards use their
     * numeric id as a string.
     */
    private fun epoxyController(): BaseEpoxyController = BaseEpoxyController {
        withState(viewModel) { state ->
            state.items.forEachIndexed { _, item ->
                when (item.id) {
                    -5 -> {
                        val notSupport = HealthSettingItemNotSupportTipModel()
                        notSupport.withSupport()
                        notSupport.setItem(getString(R.string.home_health_edit_not_support_tip))
                        add(notSupport)
                    }
                    -4 -> {
                        val split = HealthSettingItemSplitModel()
                        // This divider is the type -4 row that onModelMoved uses as the boundary
                        // between shown and hidden cards.
                        split.id("splitbottom")
                        add(split)
                    }
                    -3 -> {
                        val title = HealthSettingItemTitle1Model()
                        title.id("hidetitle")
                        title.setTitle(getString(R.string.home_health_edit_hide_tip))
                        add(title)
                    }
                    -2 -> {
                        val split = HealthSettingItemSplitModel()
                        // Because split models are drag targets, this top divider can also be
                        // moved.
                        split.id("splittop")
                        add(split)
                    }
                    -1 -> {
                        val title = HealthSettingItemTitle1Model()
                        title.id("showtitle")
                        title.setTitle(getString(R.string.home_health_edit_show_tip))
                        add(title)
                    }
                    else -> {
                        val model = SettingItemModel()
                        model.id(item.id.toString())
                        model.setItem(item)
                        // Card rows have no click action here. They are changed only by dragging.
                        model.clearClickListener()
                        add(model)
                    }
                }
            }
        }
    }

    /**
     * Builds the list in this order: show title, shown cards, top split, hide title, bottom split,
     * hidden cards, tip. For example, shown [1,2] and hidden [9] give the ids
     * -1,1,2,-2,-3,-4,9,-5.
     */
    private fun initSettingsItems() {
        lifecycleScope.launchWhenStarted {
            val showTitle = HealthSettingItem(-1, type = -1)
            val showItems = HealthSettingViewModel.getHealthSettings().home.getShowItems()
            val splitTop = HealthSettingItem(-2, type = -2)
            val hideTitle = HealthSettingItem(-3, type = -3)
            val splitBottom = HealthSettingItem(-4, type = -4)
            val hideItems = HealthSettingViewModel.getHealthSettings().home.getHideItems()
            val notSupport = HealthSettingItem(-5, type = -5)
            val items = listOf(showTitle) + showItems + splitTop + hideTitle + splitBottom + hideItems + notSupport
            viewModel.updateSettingsItems(items)
            AppLog.tag(TAG).d("getDeviceListFlow change")
            // The rebuilt items carry the support flags from the stored settings, so the current
            // device snapshot is applied again here.
            refreshModuleSupport(AppDatabase.devicesDao().getAllDevice())
        }
    }

    /**
     * collectLatest cancels an unfinished refresh when the device table emits again, so only the
     * newest list is applied.
     */
    private fun initDeviceListObserver() {
        lifecycleScope.launchWhenStarted {
            AppDatabase.devicesDao().flowAllDevice().collectLatest { list ->
                AppLog.tag(TAG).d("getDeviceListFlow change")
                refreshModuleSupport(list)
            }
        }
    }

    private fun initTitle() {
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).onSingleClick {
            finish()
        }
        viewBinding.topBar.addRightTextButton(
            R.string.FA0615,
            R.id.home_health_edit_reset
        ).onSingleClick {
            // Reset writes the default settings. It saves locally and posts to the server when
            // logged in; otherwise it saves with a no-op callback.
            lifecycleScope.launchWhenStarted {
                val setting = HealthSettingViewModel.getDefaultSettings()
                val json = Gson().toJson(setting)
                val request = HealthSettingRequest(json)
                if (UserHelper.isLogin()) {
                    HealthSettingViewModel.saveLocal(request.setting)
                    updateSetting(request)
                } else {
                    HealthSettingViewModel.saveSetting(request.setting) {}
                }
            }
        }

        viewBinding.topBar.setTitle(getString(R.string.home_health_card_edit))
        TitleStyleHelper.applyTitleStyle(viewBinding.topBar.titleView)
    }

    /**
     * Only SettingItemModel and split models can be dragged. Titles and the tip stay fixed, but
     * cards can still be dropped past them.
     */
    private fun initDragHelper() {
        EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(viewBinding.recyclerView)
            .forVerticalList()
            .withTargets(SettingItemModel::class.java, HealthSettingItemSplitModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>() {
                override fun onDragStarted(model: EpoxyModel<*>?, itemView: View?, adapterPosition: Int) {
                    AppLog.tag(TAG).d("onModelMoved adapterPosition $adapterPosition")
                    if (itemView != null) {
                        val animation = AnimationUtils.loadAnimation(
                            itemView.context,
                            R.anim.health_item_rotate
                        )
                        // The rotate animation runs for the whole drag and is removed in
                        // clearView.
                        itemView.startAnimation(animation)
                    }
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: EpoxyModel<*>?,
                    itemView: View?
                ) {
                    AppLog.tag(TAG).d("onModelMoved from:$fromPosition -> to:$toPosition")
                    withState(viewModel) {
                        // The move is done on a copy of the state list. Its positions match
                        // because the controller adds one model per item.
                        val list = it.items.toMutableList()
                        val item = list.removeAt(fromPosition)
                        list.add(toPosition, item)
                        // items above the bottom divider are shown, the rest are hidden
                        val dividerIndex = list.indexOf(list.firstOrNull { entry -> entry.type == -4 })
                        // Example: moving card 2 from index 2 to index 5 in -1,1,2,-2,-3,-4,9,-5
                        // gives -1,1,-2,-3,-4,2,9,-5. The divider is at index 4, so card 2 becomes
                        // type 0 (hidden). If no type -4 row is found, indexOf returns -1 and
                        // every card becomes hidden.
                        val items = list.mapIndexed { index, entry ->
                            if (index < dividerIndex) {
                                // Only types 0 and 1 are cards, where 1 means shown and 0 means
                                // hidden. Marker rows are copied unchanged.
                                if (entry.type == 0 || entry.type == 1) entry.copy(type = 1) else entry.copy()
                            } else {
                                if (entry.type == 0 || entry.type == 1) entry.copy(type = 0) else entry.copy()
                            }
                        }
                        // The state is updated first so the list redraws, then the same items are
                        // persisted.
                        viewModel.updateSettingsItems(items)
                        saveSetting(items)
                    }
                }

                // Called when the drag ends. It stops the animation started in onDragStarted.
                override fun clearView(model: EpoxyModel<*>?, itemView: View?) {
                    itemView?.clearAnimation()
                }
            })
    }

    /**
     * A module counts as supported if any device supports it. With no devices, every module counts
     * as supported. For example, with two devices where only one has supportHrv, card 3 is still
     * flagged supported.
     */
    private fun refreshModuleSupport(devices: List<YheDeviceInfo>) {
        // without any device every module counts as supported
        val supportBo = devices.isEmpty() || devices.any { it.supportBo }
        val supportHrv = devices.isEmpty() || devices.any { it.supportHrv }
        val supportHeart = devices.isEmpty() || devices.any { it.supportHeart }
        val supportBreath = devices.isEmpty() || devices.any { it.supportBreath }
        val supportPressure = devices.isEmpty() || devices.any { it.supportPressure }
        // This reads the state at call time. If the items are not loaded yet, it maps an empty
        // list.
        withState(viewModel) { state ->
            val items = state.items.map { item ->
                if (item.type == 0 || item.type == 1) {
                    // Only card ids 1, 2, 3, 9 and 10 are tied to a device capability. All other
                    // cards keep their current flag.
                    when (item.id) {
                        1 -> item.copy(isSupport = supportBo)
                        2 -> item.copy(isSupport = supportHeart)
                        3 -> item.copy(isSupport = supportHrv)
                        9 -> item.copy(isSupport = supportPressure)
                        10 -> item.copy(isSupport = supportBreath)
                        else -> item.copy()
                    }
                } else {
                    item.copy()
                }
            }
            viewModel.updateSettingsItems(items)
        }
    }

    private fun saveSetting(items: List<HealthSettingItem>) {
        // The ids are joined in list order, so the saved strings keep the display order. For
        // example, shown cards 1,2 and hidden card 9 give "1,2" and "9".
        val showIds = items.filter { it.type == 1 }.map { it.id.toString() }
        val hideIds = items.filter { it.type == 0 }.map { it.id.toString() }
        val setting = Setting(Home(hideIds.joinToString(","), showIds.joinToString(","), 1))
        val json = Gson().toJson(setting)
        val request = HealthSettingRequest(json)
        // A logged-in user gets a local copy and a server update. Otherwise the settings are only
        // saved through saveSetting with an empty callback.
        if (UserHelper.isLogin()) {
            HealthSettingViewModel.saveLocal(request.setting)
            updateSetting(request)
        } else {
            HealthSettingViewModel.saveSetting(request.setting) {}
        }
    }

    /**
     * Cancelling the previous scope stops an older post that is still in flight, so rapid drags do
     * not send stale layouts after the newest one.
     */
    private fun updateSetting(request: HealthSettingRequest) {
        updateScope?.cancel()
        updateScope = scopeNet {
            Post<Any>(ApiPaths.HEALTH_SETTING) {
                converter = ResponseConverter()
                // The whole request is serialized, so its setting field, which is already a JSON
                // string, is sent as a string inside the JSON body.
                val json = Gson().toJson(request)
                body = json.toRequestBody(MediaConst.JSON)
            }.await()
        }
    }

    /**
     * Mavericks calls this when the state changes, and it rebuilds the models just like the onEach
     * observer.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
