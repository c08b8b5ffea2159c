/*
 * Binds a section title row in the sport list. It sets the title text, widens the arrow's touch
 * area and attaches a SportTitleClick that carries the model and the activity.
 */
package com.health.yanhe.sport2

import app.databinding.SportItemTitleBinding
import app.epoxy.models.SportItemTitleModel
import app.helper.DensityUtils
import app.helper.ViewUtils
import app.view.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R

class SportTitleBinder( val activity: SportActivity2) : OnModelBoundListener<SportItemTitleModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(epoxyModel: SportItemTitleModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        epoxyModel.apply {
            (holder.dataBinding as SportItemTitleBinding).apply {
                titleView.setText(epoxyModel.title)
                // Grows the icon's tap area by 16 dp converted to pixels, so the small arrow is
                // easier to hit.
                ViewUtils.expandTouchArea(icon,DensityUtils.dpToPx(16F).toInt())
                // Only the row whose title equals the state's expand string shows the up arrow.
                // Every other title shows down, so at most one distinct title appears open.
                icon.setBackgroundResource(if (epoxyModel.expand == epoxyModel.title) R.drawable.icon_arrow_up_md else R.drawable.icon_arrow_down_md )
                ViewClickHelper.setOnClick(
                   root, false, SportTitleClick(epoxyModel,activity), 3
                )
            }
        }
    }

}
