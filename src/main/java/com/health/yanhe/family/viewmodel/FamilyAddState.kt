package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksState

/**
 * customText starts as the CUSTOM label; remarkText as the label of the selected FATHER.
 */
data class FamilyAddState(
    val select:FAMILY_TYPE = FAMILY_TYPE.FATHER,
    val customText:String = FamilyAddViewModel.getMark(FAMILY_TYPE.CUSTOM),
    val remarkText:String = FamilyAddViewModel.getMark(FAMILY_TYPE.FATHER),
): MavericksState {

}
