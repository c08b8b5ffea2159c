package com.health.yanhe.home2

import android.content.Context
import android.os.Bundle
import android.view.View
import com.health.yanhe.doctornew.R
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.bleconnect.task.Y006ConnectTask
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.room.database.YheDeviceInfo
import event.ReportUnreadEvent
import event.StatusEvent
import com.health.yanhe.App
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.room.database.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import units.formatWeight
import units.weightUnit
import home.health.OtaRetryTask
import home.health.OtaShowTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ota.BandOtaHelper
import ota.OtaBinInfo
import provider.DeviceConnectProvider
import app.api.ApiPaths
import app.epoxy.models.HealthFragmentItemEditBindingModel
import app.epoxy.models.HomeHealthPromotionItemModel
import notify.HealthNotifier
import com.health.yanhe.module.response.PromotionListRespItem
import com.health.yanhe.router.ActivityRouter
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SingleStepDao
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.StepHistoryDao
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao
import health.BreathBean
import health.VPressureBean
import com.health.yanhe.fragments.viewmodel.boinit
import com.health.yanhe.fragments.viewmodel.bpinit
import com.health.yanhe.fragments.viewmodel.breathinit
import com.health.yanhe.fragments.viewmodel.heatinit
import com.health.yanhe.fragments.viewmodel.hrinit
import com.health.yanhe.fragments.viewmodel.hrvinit
import com.health.yanhe.fragments.viewmodel.pressureinit
import com.health.yanhe.fragments.viewmodel.sleepinit
import com.health.yanhe.fragments.viewmodel.sportinit
import com.health.yanhe.fragments.viewmodel.stepinit
import com.health.yanhe.newbase.HomeHealthBaseNoTitleFragment
import com.health.yanhe.fragments.viewmodel.HealthState
import binding.PlaceholderModel
import click.ViewClickHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import healthcard.HealthBpItem
import app.epoxy.models.BloodPressureItemModel
import app.epoxy.models.HealthFragmentItemStepModel
import app.epoxy.models.HeartItemModel
import app.epoxy.models.HomeHealthBpNoDataBindingModel
import app.epoxy.models.HrvItemModel
import app.epoxy.models.SleepItemModel
import app.epoxy.models.SportItemModel
import app.epoxy.models.WeightItemModel
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE
import databinding.HealthCardBinding
import models.HealthCardItemModel
import models.HealthFragmentItemBreathModel
import models.HealthFragmentItemHeatModel
import models.HealthFragmentItemPressureModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger3
import command.DeviceCommandSender
import com.tormeria.sdk.ble.ext.EventType
import device.health.DeviceBloodOxygen
import device.health.DeviceBreathe
import device.health.DevicePressure
import device.health.DeviceStep
import device.health.DeviceHeartRate
import device.health.DeviceSleep
import device.health.DeviceSport
import dial.config.EventCallback

/**
 * The health tab of the main screen: one card per kind of reading, each showing the newest value
 * stored in the local database (greenDAO, through DaoManager) for the signed-in user, or for the
 * guest. The cards are read again each time the tab comes to the front.
 */
class HomeHealthFragment2 : HomeHealthBaseNoTitleFragment() {

    val logTag = "yhe_HomeHealthFragment2"

    /** The cards are read one refresh after another, in the order asked: a sign-out's refresh ends last. */
    private val refreshLock = Mutex()

    /** The watch's records are stored one after another as they came, the sync's end after them: its upload reads them. */
    private val syncLock = Mutex()

    /** The main screen's link to the watch (MainActivity); null on a host without one. */
    var deviceConnect: YheDeviceConnect? = null

    /** The watch's link and sync state (see HomeState). */
    val stateViewModel: HomeViewModel by fragmentViewModel()

    @JvmField
    val y001OtaHelperDelegate: Lazy<BandOtaHelper> = lazy { BandOtaHelper(requireActivity()) }
    val y006OtaHelper: Y006OTAHelper by lazy { Y006OTAHelper(requireActivity()) }

    /** The promotions, the cards' order (positionSetting) and the report badge of the tab (HealthState). */
    val dataViewModel: HomeHealthDataViewModel by fragmentViewModel()

    override fun createController(): BaseEpoxyController = BaseEpoxyController {
        buildCards(this)
    }

    /**
     * The promotions of yhe/promotion/list as full-width cards, the blood-pressure card, the cards
     * the card order shows (all of them until it is read), then the edit card, which opens that order.
     */
    private fun buildCards(controller: EpoxyController) = com.airbnb.mvrx.withState(dataViewModel) { state ->
        for (promotion in state.promotionList) {
            controller.add(HomeHealthPromotionItemModel().apply {
                id("promotion", promotion.id)
                setItem(promotion)
                setCallback(HomeHealthPromotionBinder(this@HomeHealthFragment2))
            })
        }
        // The cards in the order of defaultCards: a card's index is its id in the card order.
        val cards = with(state) { listOf(bp, bo, hr, hrv, sleep, step, sport, heat, weight, pressure, breath) }
        val shown = state.positionSetting?.home?.getShowItems()?.map { it.id } ?: cards.indices.drop(1)
        for (card in listOf(cards[0]) + shown.mapNotNull { cards.getOrNull(it) }) {
            controller.add(cardModel(card))
        }
        controller.add(HealthFragmentItemEditBindingModel().apply { id("edit"); setItem(state.edit); setDefaultItem() })
    }

    /** The first commit's model of [card] with its binder, by the card's kind (no blood pressure: initBpUI's 0); the item as the binders read it. */
    @Suppress("UNCHECKED_CAST")
    private fun cardModel(card: HealthBpItem<Any>): EpoxyModel<*> {
        val item = card.card()
        return when (card.type) {
            HEALTH_TYPE.BP -> if (card.result == 0f) HomeHealthBpNoDataBindingModel().apply { item(item); onBind() }
                else BloodPressureItemModel(R.layout.home_health_bp_data).item(item, HomeHealthClickHandler(this, 0))
            HEALTH_TYPE.BO -> HealthCardItemModel<Any>(R.layout.health_home_data_empty).item(item, HomeHealthActionBinder.bo)
            HEALTH_TYPE.HR -> HeartItemModel(R.layout.health_fragment_item_heart).item(item, HomeHealthModelBinder.HEART_CALLBACK)
            HEALTH_TYPE.HRV -> HrvItemModel(R.layout.health_fragment_item_level).item(item, HomeHealthModelBinder.HRV_CALLBACK)
            HEALTH_TYPE.SLEEP -> SleepItemModel().apply { setItem(item); clearClickListener() }
            HEALTH_TYPE.STEP -> HealthFragmentItemStepModel().apply { setItem(item); resetBoundListener() }
            HEALTH_TYPE.SPORT -> SportItemModel().apply { setItem(item); setSport(HealthCardBinding.formatValue(item)); setEmptyBoundListener() }
            HEALTH_TYPE.HEAT -> HealthFragmentItemHeatModel(R.layout.health_fragment_item_heat)
                .item(item as HealthBpItem<List<HistoryHeatData>>, HomeHealthDetailBinder.heatRate)
            HEALTH_TYPE.WEIGHT -> WeightItemModel(R.layout.health_fragment_item_level).item(item, HomeHealthModelBinder.WEIGHT_CALLBACK)
            HEALTH_TYPE.PRESSURE -> HealthFragmentItemPressureModel(R.layout.health_fragment_item_pressure2).item(item, HomeHealthDetailBinder.pressure)
            else -> HealthFragmentItemBreathModel(R.layout.health_fragment_item_breath)
                .item(item as HealthBpItem<List<BreathBean>>, HomeHealthDetailBinder.breath)
        }.id(card.type.ordinal.toLong())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DeviceConnectProvider) {
            deviceConnect = context.getDeviceConnect()
        }
    }

    /** Pulling the cards down syncs the current watch; the sync requests run one at a time. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(HomeHealthClickHandler(this, 1))
        // The report tip follows the unread report in the state: a tap opens it and marks it read (ReportDetailClick).
        dataViewModel.onEach(HealthState::reportTip) { tip ->
            val id = tip?.state?.unreadLastReportId
            binding.reportTip.visibility = if (id.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!id.isNullOrEmpty()) ViewClickHelper.debounce(binding.reportTip, true, ReportDetailClick(PlaceholderModel(id), this), 1)
        }
        viewLifecycleOwner.lifecycleScope.launch { syncEventObserver() }
        // The user's devices' link and battery (handleDeviceList); a sign-in or sign-out changes the cards (handleLoginState).
        initDeviceListObserver()
        viewLifecycleOwner.lifecycleScope.launch { observeLoginState() }
        // A profile change: the sport card in the user's unit, the weight card's values.
        App.instance.userLive.observe(viewLifecycleOwner, HomeHealthObserver(this, 1))
        EventBus.getDefault().register(this)
        // A card hidden or moved on the card-order screen (HealthSettingActivity).
        HealthNotifier.Holder.instance.changed?.observe(viewLifecycleOwner) { refreshData() }
        DeviceCommandSender.addEventListener(y007EventCallback, EventType.TYPE_SYNC_DATA, EventType.TYPE_SYNC_OVER)
    }

    /**
     * The Y007 watch's synced records (TYPE_SYNC_DATA, the record's kind picks its handler) are
     * stored; its TYPE_SYNC_OVER ends the sync (finishY007Sync).
     */
    val y007EventCallback = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            Logger3.tag(logTag).info("y007 $type $code $data")
            lifecycleScope.launchWhenCreated {
                syncLock.withLock {
                    if (type == EventType.TYPE_SYNC_OVER) {
                        finishY007Sync(code)
                        return@withLock
                    }
                    when (data) {
                        is DeviceSport -> onY007Event(data)
                        is DeviceSleep -> saveY007Sleep(data)
                        is DeviceHeartRate -> handleHeartRate(data)
                        is DeviceBloodOxygen -> handleBloodOxygen(data)
                        is DeviceStep -> saveY007Step(data)
                        is DeviceBreathe -> saveY007Breath(data)
                        is DevicePressure -> handlePressure(data)
                        is device.health.DeviceBloodPressure -> handleBloodPressure(data)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        DeviceCommandSender.removeEventListener(y007EventCallback)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private var deviceListJob: Job? = null

    /** Follows the signed-in user's device list (handleDeviceList); a new sign-in follows the new user's. */
    fun initDeviceListObserver() {
        deviceListJob?.cancel()
        deviceListJob = lifecycleScope.launchWhenCreated {
            AppDatabase.devicesDao().flowAllDevice().collectLatest { handleDeviceList(it) }
        }
    }

    /** After a sign-out: the cards are read again, as the guest's. */
    fun refreshDataUi() = refreshData()

    /** The profile's weight in the user's unit and its BMI (0 without a height). */
    fun updateWeightInfo(user: UserBean.User) {
        val kg = user.nweight?.toFloatOrNull() ?: 0f
        val metres = (user.nheight?.toFloatOrNull() ?: 0f) / 100
        dataViewModel.updateWeightInfo(formatWeight(kg).toFloat(), if (metres > 0f) kg / (metres * metres) else 0f, weightUnit())
    }

    /** Asks for a sync of the current watch unless one runs (RefreshDataHandler). */
    fun startRefreshData(background: Boolean, userClick: Boolean) {
        com.airbnb.mvrx.withState(stateViewModel, RefreshDataHandler(this, background, userClick))
    }

    /**
     * A sync task stored a kind of reading: its card is read again. 23 ends the sync
     * (ConnectionCheckTask): the pull to refresh stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusEvent(event: StatusEvent<*>) {
        if (event.code !in CARD_EVENTS || view == null) return
        if (event.code == 23) {
            stateViewModel.setSyncing(false)
            binding.refreshLayout.finishRefresh()
        }
        refreshData()
    }

    /** An unread health report (MainActivity's sticky event) shows its tip above the cards. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reportUnreadEvent(event: ReportUnreadEvent) {
        com.airbnb.mvrx.withState(dataViewModel, ReportUnreadEventHandler(event, this))
    }

    /** Runs [block] with the sn of the watch on the current link (UpdateY007DataAction). */
    suspend fun updateY007Data(block: suspend (String) -> Unit) = coroutineScope { updateY007DataAction(block) }

    fun setDeviceConnected() {
        Logger3.tag(logTag).info("device ui setConnect")
        stateViewModel.setConnectionState(YheConnectionState.CONNECTED)
    }

    /** A lost link also ends the sync. */
    fun setDeviceDisconnected() {
        Logger3.tag(logTag).info("device ui setDisconnect")
        stateViewModel.setConnectionState(YheConnectionState.DISCONNECTED)
        stateViewModel.setSyncing(false)
    }

    /** Connects the current (Y006) band again. */
    fun connectAgain() {
        YheDeviceManager.currentDevice.value?.let { Y006ConnectTask.connect(it) }
    }

    /**
     * The watch has newer firmware: its download opens over the tab, by the device's kind (the
     * Y007 helper is not in the build).
     */
    fun handleOtaUpgrade(forceUpdate: Int, otaBinInfo: OtaBinInfo, info: YheDeviceInfo) {
        val task = when (info.yheDeviceType.ordinal) {
            0 -> OtaShowTask(this, forceUpdate, otaBinInfo, info)
            1 -> OtaRetryTask(this, forceUpdate, otaBinInfo, info)
            else -> return
        }
        view?.post(task)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshData()
    }

    /** Reads the newest readings into the view model (refreshDataUI) on the IO dispatcher. */
    fun refreshData() {
        viewLifecycleOwnerLiveData.value ?: return
        lifecycleScope.launch {
            try {
                val list = withContext(Dispatchers.IO) {
                    PromotionListRequest(ApiPaths.promotionList, null, PromotionListGetBlock).invoke(this)
                }
                ActivityRouter.values = list.toMutableList()
                dataViewModel.updatePromotionList(list)
            } catch (e: Exception) {
                // Without the server the tab shows its cards only.
                Logger3.withTag(logTag).log("promotion list error $e")
            }
        }
        lifecycleScope.launch { withContext(Dispatchers.IO) { userInfoSetting() } }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                refreshLock.withLock { refreshDataUI(background = false) }
            } catch (e: Exception) {
                Logger3.withTag(logTag).log("refreshData error $e")
            }
        }
    }

    companion object {
        /** StatusEvent codes of the sync tasks that store readings (bp 0, bo 2, heart 3/4, steps 5, sport 6, sleep 8, heat 11), and 23. */
        private val CARD_EVENTS = setOf(0, 2, 3, 4, 5, 6, 8, 11, 23)
    }
}
