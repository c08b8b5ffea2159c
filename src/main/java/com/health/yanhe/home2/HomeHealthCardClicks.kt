package com.health.yanhe.home2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.epoxy.models.BloodPressureItemModel
import app.epoxy.models.HealthFragmentItemStepModel
import app.epoxy.models.HeartItemModel
import app.epoxy.models.HomeHealthBpNoDataBindingModel
import app.epoxy.models.HrvItemModel
import app.epoxy.models.SleepItemModel
import app.net.DaoManager
import base.AppHolder
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bloodoxygen.BOActivity
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.heat.HeatActivity
import com.health.yanhe.sleep.SleepActivity
import com.health.yanhe.step.StepActivity
import models.HealthCardItemModel
import models.HealthFragmentItemBreathModel
import models.HealthFragmentItemHeatModel
import models.HealthFragmentItemPressureModel
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.healthedit.HealthSettingActivity
import com.health.yanhe.hrv.HrvActivity
import com.health.yanhe.sport.SportActivity

/** The taps of the health tab's cards (HomeHealthSportBinder, HomeHealthActionBinder, HomeHealthDetailBinder, HomeHealthModelBinder). */

/** A card's height on the tab's grid: as tall as its content. */
fun contentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** The edit card opens the card-order screen. */
fun editClick(binding: DataBindingEpoxyModel.DataBindingHolder): (View) -> Unit = { view ->
    view.context.startActivity(Intent(view.context, HealthSettingActivity::class.java))
}

val sportClick: (View) -> Unit = { view -> view.context.startActivity(Intent(view.context, SportActivity::class.java)) }

fun heartClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: DataBindingEpoxyModel): (View) -> Unit =
    { view -> ARouter.getInstance().build("/Health/heart").navigation(view.context) }

fun weightClick(binding: DataBindingEpoxyModel.DataBindingHolder): (View) -> Unit =
    { view -> ARouter.getInstance().build("/weight/home").navigation(view.context) }

fun hrvClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: DataBindingEpoxyModel): (View) -> Unit =
    { view -> view.context.startActivity(Intent(view.context, HrvActivity::class.java)) }

/** The step card opens the step screen on the card's day. */
fun stepClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: HealthFragmentItemStepModel): (View) -> Unit =
    { view -> view.context.startActivity(Intent(view.context, StepActivity::class.java).putExtra("step", model.item.timestamp)) }

/** The calories card opens the calorie screen on the card's day. */
fun heatClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: HealthFragmentItemHeatModel): (View) -> Unit =
    { view -> view.context.startActivity(Intent(view.context, HeatActivity::class.java).putExtra("heat", model.item.timestamp)) }

/** The sleep card opens the sleep screen on the day page that holds its night (a page runs from noon to noon). */
fun sleepClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: SleepItemModel): (View) -> Unit = { view ->
    val item = model.item
    view.context.startActivity(Intent(view.context, SleepActivity::class.java).putExtra("sleep", item.showStartTime.takeIf { it > 0 }?.minus(12 * 3600) ?: item.timestamp))
}

fun pressureClick(model: HealthFragmentItemPressureModel, binding: DataBindingEpoxyModel.DataBindingHolder): (View) -> Unit =
    { view -> ARouter.getInstance().build("/Health/pressure").navigation(view.context) }

fun breathClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: HealthFragmentItemBreathModel): (View) -> Unit =
    { view -> ARouter.getInstance().build("/Health/breath").navigation(view.context) }

/** The blood-oxygen card opens the blood-oxygen screen at its reading. */
fun boClick(binding: DataBindingEpoxyModel.DataBindingHolder, model: DataBindingEpoxyModel): (View) -> Unit = { view ->
    view.context.startActivity(Intent(view.context, BOActivity::class.java).putExtra("bo", (model as HealthCardItemModel<*>).item.timestamp))
}

/** The add-device card opens the choice of device type. */
val addDeviceClick: (DataBindingEpoxyModel.DataBindingHolder) -> Unit =
    { holder -> ARouter.getInstance().build("/search/type").navigation(holder.dataBinding.root.context) }

/** The blood-pressure card without a reading (HomeHealthModelBinder kind 0). */
class FixedHeightAction(private val holder: DataBindingEpoxyModel.DataBindingHolder, private val model: HomeHealthBpNoDataBindingModel) :
    () -> Unit by BloodPressureNoDataClick(holder, model)

/** The blood-pressure card with its readings (HomeHealthClickHandler kind 0). */
class BloodPressureClickAction(private val holder: DataBindingEpoxyModel.DataBindingHolder, private val model: BloodPressureItemModel) :
    () -> Unit by BloodPressureClick(holder, model)

/** The family card opens the family members' health. */
object FamilyAction : () -> Unit {
    override fun invoke() { ARouter.getInstance().build("/family/health").navigation() }
}

/** The sport card opens the sport screen on the day of the user's newest workout, which the card shows. */
object SportAction : () -> Unit {
    override fun invoke() {
        val day = DaoManager.queryByValue(TodaySport::class.java, TodaySportDao.Properties.DayTimestamp,
            TodaySportDao.Properties.UserId, TodaySportDao.Properties.DayTimestamp).firstOrNull()?.dayTimestamp ?: 0L
        AppHolder.application.startActivity(Intent(AppHolder.application, SportActivity::class.java)
            .putExtra("sport", day).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class HeartAction(private val holder: DataBindingEpoxyModel.DataBindingHolder, private val model: HeartItemModel) : () -> Unit {
    override fun invoke() = heartClick(holder, model)(holder.dataBinding.root)
}

class WeightAction(private val holder: DataBindingEpoxyModel.DataBindingHolder) : () -> Unit {
    override fun invoke() = weightClick(holder)(holder.dataBinding.root)
}

class HrvAction(private val holder: DataBindingEpoxyModel.DataBindingHolder, private val model: HrvItemModel) : () -> Unit {
    override fun invoke() = hrvClick(holder, model)(holder.dataBinding.root)
}

/** The refresh button of the tab's title row syncs the watch, as pulling the cards down does. */
class RefreshClickAction(private val fragment: HomeHealthFragment2) : () -> Unit {
    override fun invoke() = fragment.startRefreshData(background = false, userClick = true)
}

/** The family row's binder (HomeHealthModelBinder kind 3). */
object FamilyItemBoundListener : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> by HomeHealthModelBinder.FAMILY_CALLBACK

/** A reading of the blood-pressure card's chart in the log. */
val BloodPressureLogFormat: (VBloodPressure) -> CharSequence = { "${it.dayTimestamp} ${it.highPressure}/${it.lowPressure}" }

/** The card's readings oldest first, as its chart draws them. */
fun List<BloodPressure>.y0(): List<BloodPressure> = sortedBy { it.dayTimestamp }
