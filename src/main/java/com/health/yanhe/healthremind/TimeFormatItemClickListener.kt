package com.health.yanhe.healthremind

import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import models.TimeFormatItemModel

/** A tap on a row of the time format screen (kind 0, the only one): that format becomes the one picked. */
class TimeFormatItemClickListener(private val activity: SelectTimeFormatActivity, private val kind: Int) :
    OnModelClickListener<TimeFormatItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onClick(model: TimeFormatItemModel, parentView: DataBindingEpoxyModel.DataBindingHolder?, clickedView: View, position: Int) {
        TimeFormatUpdateAction(model, activity).invoke()
    }
}
