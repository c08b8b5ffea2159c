/*
 * Shows a scrollable screen where the user picks which data kinds to export, grouped as health,
 * sport and weight, then moves on to the export route. onCreate builds an Epoxy controller that,
 * on each model build, reads the Mavericks state synchronously and emits a title row plus a group
 * of switch rows for each list, then the next-step button. Row and title taps hand the bound model
 * to the toggle and select-all classes, which write a new list back through the view model, and
 * each state change triggers a rebuild. An ExportFinish event on EventBus closes the screen.
 */
package com.health.yanhe.bpvip

import android.annotation.SuppressLint
import android.os.Bundle
import app.databinding.VipMemberDataExportSwitchActivityBinding
import app.epoxy.models.bpVipHomeSwitchTitleLayoutBindingModel
import app.epoxy.models.commonSpaceModel
import app.epoxy.models.vipDataExportModel
import app.epoxy.models.vipHomeSwitchTopModel
import app.epoxy.models.vipSwitchModel
import app.helper.DensityUtils
import com.airbnb.epoxy.group
import databinding.BpVipHomeSwitchTitleLayoutBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.bpvip.viewmodel.DataEnum
import com.health.yanhe.bpvip.viewmodel.VipExportSwitchViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import export.ExportFinish
import exportswitch.SwitchItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2

/**
 * Registered with ARouter under this path, so other screens open it by building the same string.
 */
@Route(path = "/bpvip/switch")
class VipDataExportSwitchActivity : RxAppCompatActivity(), MavericksView {

    private val TAG by lazy { "yhe_${javaClass.simpleName}" }
    /**
     * Assigned in onCreate before anything reads it; if invalidate or the onEach callback ran
     * earlier, they would throw UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VipMemberDataExportSwitchActivityBinding
    /**
     * Mavericks view model holding the three switch lists; the toggle and select-all classes reach
     * it through this public property.
     */
    val viewModel: VipExportSwitchViewModel by viewModel()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs on the main thread for each ExportFinish posted on the default EventBus and closes this
     * screen; the isFinishing check keeps finish from being called a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exportFinish(event: ExportFinish) {
        if (!isFinishing) {
            finish()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the guarded unregister in onDestroy; without this registration exportFinish
        // would never receive events.
        EventBus.getDefault().register(this)
        StatusBarUtils.setLightMode(this)
        StatusBarUtils.setTransparent(this)
        viewBinding = VipMemberDataExportSwitchActivityBinding.inflate(layoutInflater)
        // The controller's lambda runs on each requestModelBuild, and withState reads the current
        // state synchronously, so every build reflects the latest three lists.
        viewBinding.recyclerView.setController(
            BaseEpoxyController {
                withState(viewModel) { state ->
                    vipHomeSwitchTopModel {
                        id("top")
                    }
                    commonSpaceModel {
                        id("space_16")
                        setSpace(DensityUtils.dp2px(16f).toInt())
                    }
                    // Header for the health list; setList stores the same list the rows below are
                    // built from, and HealthSelectAllAction later reads it back through
                    // model.list().
                    bpVipHomeSwitchTitleLayoutBindingModel {
                        id("health")
                        setTitle(getString(R.string.FA0544))
                        setList(state.health)
                        // The click listener is set again on each bind, replacing the earlier one,
                        // so a tap uses the model bound at that moment. Example: with all seven
                        // health items selected a tap clears them all; with any one cleared it
                        // selects all seven.
                        setBoundListener { model, holder, _ ->
                            (holder.dataBinding as BpVipHomeSwitchTitleLayoutBinding).tvSwtich.setOnClickListener { HealthSelectAllAction(model, this@VipDataExportSwitchActivity).invoke() }
                        }
                    }
                    group {
                        id("g_health")
                        layout(R.layout.common_group_no_top)
                        // One switch row per health item, in list order, all wrapped in a single
                        // group that uses the shared group layout.
                        state.health.forEach {
                            vipSwitchModel {
                                // Epoxy ids come from the item kind, so a kind repeated within one
                                // list would give two models the same id.
                                id(it.kind)
                                setItem(it)
                                setKind { _, _ -> }
                                // On a checkbox change the current state is read and
                                // HealthSwitchToggle rewrites the health list with this row's kind
                                // set to isChecked.
                                setBinder { model, isChecked ->
                                    withState(
                                        viewModel,
                                        HealthSwitchToggle(this@VipDataExportSwitchActivity, model, isChecked)
                                    )
                                }
                            }
                        }
                    }

                    // The sport section repeats the health pattern but routes taps to
                    // SportSelectAllAction and SportSwitchToggle, which write only the sport list.
                    bpVipHomeSwitchTitleLayoutBindingModel {
                        id("sport")
                        setTitle(getString(R.string.FA0545))
                        setList(state.sport)
                        setBoundListener { model, holder, _ ->
                            (holder.dataBinding as BpVipHomeSwitchTitleLayoutBinding).tvSwtich.setOnClickListener { SportSelectAllAction(model, this@VipDataExportSwitchActivity).invoke() }
                        }
                    }
                    group {
                        id("g_sport")
                        layout(R.layout.common_group_no_top)
                        state.sport.forEach {
                            vipSwitchModel {
                                id(it.kind)
                                setItem(it)
                                setKind { _, _ -> }
                                setBinder { model, isChecked ->
                                    withState(
                                        viewModel,
                                        SportSwitchToggle(this@VipDataExportSwitchActivity, model, isChecked)
                                    )
                                }
                            }
                        }
                    }

                    // Weight section, same pattern; with its single seeded item, select-all simply
                    // flips that one item between selected and cleared.
                    bpVipHomeSwitchTitleLayoutBindingModel {
                        id("weight")
                        setTitle(getString(R.string.FA0546))
                        setList(state.weight)
                        setBoundListener { model, holder, _ ->
                            (holder.dataBinding as BpVipHomeSwitchTitleLayoutBinding).tvSwtich.setOnClickListener { WeightSelectAllAction(model, this@VipDataExportSwitchActivity).invoke() }
                        }
                    }
                    group {
                        id("g_weight")
                        layout(R.layout.common_group_no_top)
                        state.weight.forEach {
                            vipSwitchModel {
                                id(it.kind)
                                setItem(it)
                                setKind { _, _ -> }
                                setBinder { model, isChecked ->
                                    withState(
                                        viewModel,
                                        WeightSwitchToggle(this@VipDataExportSwitchActivity, model, isChecked)
                                    )
                                }
                            }
                        }
                    }
                    commonSpaceModel {
                        id("space_32")
                        setSpace(DensityUtils.dp2px(32f).toInt())
                    }
                    // Next-step button; its tap runs NextStepAction, which either posts a message
                    // when nothing is selected or routes to the export screen with the selected
                    // kinds.
                    vipDataExportModel {
                        id("btn")
                        setButtonText(getString(R.string.next_step))
                        setRecords(true)
                        setClickListener { _, holder, _ ->
                            holder.dataBinding.root.setOnClickListener { NextStepAction(this@VipDataExportSwitchActivity).invoke() }
                        }
                    }
                }
            }.apply {
                setDebugLoggingEnabled(false)
            })
        // The back arrow closes the screen without changing any selection.
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.FA0222)
        TitleBarHelper2.getInstance().applyTitleStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)
        // Must follow the viewBinding assignment because the callback uses it; RedeliverOnStart
        // delivers the latest state again after a restart, so the list is rebuilt then too.
        viewModel.onEach(RedeliverOnStart) {
            viewBinding.recyclerView.requestModelBuild()
        }

        // Seeds the health list with seven items, all selected; together with the three sport
        // items and one weight item below, tapping next right away sends all eleven kinds. Each
        // getDrawable result is asserted non-null with !!, so a missing drawable throws here.
        viewModel.updateHealthSwitch(
            listOf(
                SwitchItem(
                    kind = DataEnum.BLOOD_PRESSURE_DATA.value,
                    icon = getDrawable(R.drawable.icon_vip_export_bp)!!,
                    name = getString(R.string.bp),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.HEART_RATE_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_hr)!!,
                    name = getString(R.string.xinlv),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.BLOOD_OX_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_spo2)!!,
                    name = getString(R.string.blood_oxygen),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.HRV_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_hrv)!!,
                    name = getString(R.string.hrv),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.SLEEP_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_sleep)!!,
                    name = getString(R.string.sleep),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.PRESSURE_DATA.value,
                    icon = getDrawable(R.drawable.icon_pressure)!!,
                    name = getString(R.string.FA0356),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.BREATHING_DATA.value,
                    icon = getDrawable(R.drawable.icon_breathing)!!,
                    name = getString(R.string.FA0305),
                    selected = true
                ),
            )
        )
        // Seeds the sport list with three items, all selected.
        viewModel.updateSportSwitch(
            listOf(
                SwitchItem(
                    kind = DataEnum.SPORT_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_motion)!!,
                    name = getString(R.string.sport),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.STEP_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_steps)!!,
                    name = getString(R.string.steps),
                    selected = true
                ),
                SwitchItem(
                    kind = DataEnum.HEAT_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_heat)!!,
                    name = getString(R.string.kcal),
                    selected = true
                ),
            )
        )
        // A single weight item, selected by default.
        viewModel.updateWeightSwitch(
            listOf(
                SwitchItem(
                    kind = DataEnum.WEIGHT_DATA.value,
                    icon = getDrawable(R.drawable.icon_home_weight)!!,
                    name = getString(R.string.weight),
                    selected = true
                ),
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, pairing with the register call in onCreate so the
        // destroyed activity no longer receives ExportFinish events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Mavericks invalidation hook; like the onEach callback it only asks the controller to rebuild
     * from the current state.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }
}
