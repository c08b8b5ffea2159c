/*
 * Builds the default card for each health metric, used as the field defaults of HealthState. Each
 * card pairs a type, icon, title, unit and chart drawable. As top-level properties of one file
 * class, they are all initialized together on first access, which the first HealthState
 * construction triggers, so App.instance must already be set by then. Units read through
 * getString, sportUnit or weightUnit are resolved once at that point and kept for the rest of the
 * process.
 */
@file:JvmName("NewHealthViewModelKt")

package com.health.yanhe.fragments.viewmodel

import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE
import healthcard.HealthBpItem
import units.sportUnit
import units.weightUnit

//血氧
val boinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.BO,
    icon = R.drawable.icon_home_spo2,
    title = R.string.blood_oxygen,
    value = 100f,
    unit = "%",
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0598
)

//心率
val hrinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.HR,
    icon = R.drawable.icon_home_hr,
    title = R.string.xinlv,
    unit = App.instance.getString(R.string.heart_unit),
    unitRes = R.string.heart_unit,
    chartRes = R.drawable.pic_bg_hr,
    des = R.string.FA0597
)


//hrv
val hrvinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.HRV,
    icon = R.drawable.icon_home_hrv,
    title = R.string.hrv,
    unit = "",
    chartRes = R.drawable.icon_hrvrange_health,
    isRange = true,
    des = R.string.FA0606
)
/**
 * Unlike bo and step, gives no value, so the HealthBpItem default applies.
 */
val sleepinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.SLEEP,
    icon = R.drawable.icon_home_sleep,
    title = R.string.sleep,
    unit = "",
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0599
)


/**
 * Carries both the resolved step string and its resource id in unitRes, as hrinit and breathinit
 * do for heart_unit.
 */
val stepinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.STEP,
    icon = R.drawable.icon_home_steps,
    title = R.string.step_count,
    value = 10000.0f,
    unit = App.instance.getString(R.string.step),
    unitRes = R.string.step,
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0601
)

/**
 * sportUnit() is called once here, so a later change to its result does not reach this default.
 */
val sportinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.SPORT,
    icon = R.drawable.icon_home_motion,
    title = R.string.sport,
    unit = sportUnit(),
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0600
)

val heatinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.HEAT,
    icon = R.drawable.icon_home_heat,
    title = R.string.kcal,
    unit = "kcal",
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0605
)

val weightinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.WEIGHT,
    icon = R.drawable.icon_home_weight,
    title = R.string.weight,
    unit = weightUnit(),
    chartRes = R.drawable.home_icon_weight2,
    des = R.string.FA0603
)

val bpinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.BP,
    icon = R.drawable.icon_home_bp,
    title = R.string.xueya,
    unit = "mmHg",
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0611
)

/**
 * Shares hrinit's unit, unitRes and chart drawable, and differs only in type, icon, title and
 * description.
 */
val breathinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.BREATH,
    icon = R.drawable.icon_breathing,
    title = R.string.FA0305,
    unit = App.instance.getString(R.string.heart_unit),
    unitRes = R.string.heart_unit,
    chartRes = R.drawable.pic_bg_hr,
    des = R.string.FA0602
)

val pressureinit: HealthBpItem<Any> = HealthBpItem(
    type = HEALTH_TYPE.PRESSURE,
    icon = R.drawable.icon_pressure,
    title = R.string.FA0356,
    unit = "",
    chartRes = R.drawable.pic_bplevel_china,
    des = R.string.FA0604
)
