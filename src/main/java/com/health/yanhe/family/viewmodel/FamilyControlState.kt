/*
 * Holds six nullable fields, all null by default: a WarnConfig.SetInfo, two RangItem ranges and
 * three PushItem channels.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksState

data class FamilyControlState(
    val info:WarnConfig.SetInfo? = null,
    val bpRang:RangItem? = null,
    val hearRang:RangItem? = null,
    val appPush:PushItem? = null,
    val smsPush:PushItem? = null,
    val emailPush:PushItem? = null,
): MavericksState {

}
