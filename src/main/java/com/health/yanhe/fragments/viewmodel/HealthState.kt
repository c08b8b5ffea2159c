package com.health.yanhe.fragments.viewmodel

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.healthedit.Setting
import com.health.yanhe.module.response.PromotionListRespItem
import healthcard.HealthBpItem
import healthcard.HealthEdit
import healthcard.HealthHead
import event.ReportUnreadEvent

//综合健康页面
data class HealthState(
    val head: HealthHead = HealthHead(),
    val bp: HealthBpItem<Any> = bpinit,
    val bo: HealthBpItem<Any> = boinit,
    val hr: HealthBpItem<Any> = hrinit,
    val hrv: HealthBpItem<Any> = hrvinit,
    val sleep: HealthBpItem<Any> = sleepinit,
    val step: HealthBpItem<Any> = stepinit,
    val sport: HealthBpItem<Any> = sportinit,
    val heat: HealthBpItem<Any> = heatinit,
    val weight: HealthBpItem<Any> = weightinit,
    val pressure: HealthBpItem<Any> = pressureinit,
    val breath: HealthBpItem<Any> = breathinit,
    val positionSetting: Setting? = null,
    val edit: HealthEdit = HealthEdit(),
    val promotionList: List<PromotionListRespItem> = emptyList(),
    val reportTip: ReportUnreadEvent? = null,
    /** The signed-in user's devices (emptied on sign-out). */
    val deviceList: List<com.health.yanhe.room.database.YheDeviceInfo> = emptyList()
) : MavericksState
