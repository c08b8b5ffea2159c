/*
 * Binds the top row of the connect-failure screen that carries a ConnectFailGuide, putting the
 * host YhePairActivity's header into its failure state on every bind. The tips text is built from
 * the guide with a click handler that also receives this holder.
 */
package com.health.yanhe.search

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.ConnectFailGuideTopBinding
import helpers.AlarmNavigation
import models.ConnectFailGuide
import models.ConnectFailGuideTopModel

class ConnectFailGuideBinder(private val activity: YhePairActivity, private val guide: ConnectFailGuide):
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val activity = activity
        val guide = guide
        // The model must be a ConnectFailGuideTopModel and the holder a
        // ConnectFailGuideTopBinding, or the casts throw.
        val item = model as ConnectFailGuideTopModel
        (holder.dataBinding as ConnectFailGuideTopBinding).apply {
            activity.viewBinding.apply {
                clIng.isGone = true
                clFail.isVisible = true
                clSuccess.isGone = true
                guideTitle.text = activity.getString(R.string.FA0960)
            }
            subtitleView.text = activity.buildFailSubtitle()
            // tvTips goes through enableLinks before it receives the guide text that carries
            // YhePairActivityGuideTipClick.
            AlarmNavigation.enableLinks(tvTips)
            tvTips.text = AlarmNavigation.buildGuideText(
                guide, YhePairActivityGuideTipClick(activity, holder),
            )
        }
    }
}
