/*
 * Holds the home entries for the analysis screen, by default four items numbered 0 to 3, each
 * paired with a drawable resource.
 */
package com.health.yanhe.healthanalysis.viewmodel

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.doctornew.R

data class AnalysisState(
    val list: List<HealthAnalysisHomeItem> = listOf(
        HealthAnalysisHomeItem(0,R.drawable.pic_ria_bp),
        HealthAnalysisHomeItem(1,R.drawable.pic_ria_hcd),
        HealthAnalysisHomeItem(2,R.drawable.pic_ria_dnt),
        HealthAnalysisHomeItem(3,R.drawable.pic_ria_cad)
    )
) : MavericksState
