/*
 * Binds the top row of the connect-failure screen that shows the common guide, and on every bind
 * switches the host YhePairActivity's header into its failure state. The activity's clIng, clFail
 * and clSuccess views are also set by PairStateBinder and ConnectFailGuideBinder, so the row bound
 * last decides which header is visible.
 */
package com.health.yanhe.search

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.ConnectFailCommonGuideTopBinding
import helpers.AlarmNavigation
import models.ConnectFailCommonGuide
import models.ConnectFailCommonGuideTopModel

class ConnectFailCommonGuideBinder(
    private val activity: YhePairActivity,
    private val guide: ConnectFailCommonGuide
) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val activity = activity
        val guide = guide
        // The model must be a ConnectFailCommonGuideTopModel and the holder a
        // ConnectFailCommonGuideTopBinding; any other pairing throws ClassCastException.
        val item = model as ConnectFailCommonGuideTopModel
        activity.viewBinding.apply {
            clIng.isGone = true
            clFail.isVisible = true
            clSuccess.isGone = true
            guideTitle.text = activity.getString(R.string.FA0283)
        }
        (holder.dataBinding as ConnectFailCommonGuideTopBinding).apply {
            subtitleView.text = activity.buildFailSubtitle()
            guideView.text = AlarmNavigation.buildGuideText(
                guide, YhePairActivityCommonGuideClick(activity),
            )
        }
    }
}
