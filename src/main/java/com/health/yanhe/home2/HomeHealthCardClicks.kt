package com.health.yanhe.home2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.healthedit.HealthSettingActivity
import com.health.yanhe.hrv.HrvActivity
import com.health.yanhe.sport.SportActivity

/** The taps of the health tab's cards (HomeHealthSportBinder, HomeHealthActionBinder). */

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
