/*
 * When Epoxy binds the delete row of the edit-alarm list, its button is wired to
 * EditAlarmActivity2.deleteAlarm. The model cast only checks that the row is an
 * AlarmY007EditDelModel, since none of its data is read.
 */
package com.health.yanhe.alarm2

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhenew.databinding.AlarmY007EditDelBinding
import ext.click
import models.AlarmY007EditDelModel

class EditAlarmDeleteBindCallback(
    private val activity: EditAlarmActivity2
) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    override fun onModelBound(
        epoxyModel: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {
        val model = epoxyModel as AlarmY007EditDelModel
        val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as AlarmY007EditDelBinding
        binding.btnDelete.click {
            activity.deleteAlarm()
        }
    }
}
