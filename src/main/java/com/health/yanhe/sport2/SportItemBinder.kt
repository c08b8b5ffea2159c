/*
 * Fills one row of the sport list each time Epoxy binds its model. The record's date goes into
 * valueView, a distance or calorie string into unitView, a speed or heart-rate string into
 * labelView, and an icon is chosen from the sport type. Both text helpers branch first on the
 * record's metric type and then on the model's unit flag, where 0 selects metric formatting
 * through the shared SportViewModel formatter. A click handler wrapping the model is attached to
 * the row root on every bind.
 */
package com.health.yanhe.sport2

import app.databinding.SportItemSportBinding
import app.epoxy.models.SportItemSportModel
import app.view.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportViewModel.Companion.formatter
import sportdetail.SportCodes

class SportItemBinder(val activity: SportActivity2) : OnModelBoundListener<SportItemSportModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(epoxyModel: SportItemSportModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        epoxyModel.apply {
            (holder.dataBinding as SportItemSportBinding).apply {
                // The stored day timestamp is multiplied by 1000 before formatting, e.g.
                // 1700000000 becomes 1700000000000.
                valueView.text = activity.dateFormat.format(epoxyModel.sport.getDayTimestamp() * 1000)
                unitView.text = val1(epoxyModel)
                labelView.text = val2(epoxyModel)
                ViewClickHelper.setOnClick(root, false, SportItemClick(epoxyModel), 3)

                // Types 0, 1 and 2 use fixed drawables. Any other type must have an entry in
                // SportCodes.sportIdToCode, and that code must have an entry in sportIdToIcon, or
                // the !! throws during binding.
                when (val type = epoxyModel.sport.getSportType()) {
                    0 -> {
                        icon.setBackgroundResource(R.drawable.icon_walking)
                    }
                    1 -> {
                        icon.setBackgroundResource(R.drawable.icon_indoor_running)
                    }
                    2 -> {
                        icon.setBackgroundResource(R.drawable.icon_outdoor_running)
                    }
                    else -> {
                        val code = SportCodes.sportIdToCode[type]!!.toInt()
                        icon.setBackgroundResource(SportCodes.sportIdToIcon[code]!!.toInt())
                    }
                }
            }
        }
    }

    /**
     * Distance-measured types show metric or imperial distance depending on the model's unit.
     * Every other type shows heat followed by the kcal string.
     */
    private fun val1(epoxyModel: SportItemSportModel) = if(epoxyModel.sport.getMetricType() == 0){
      if(epoxyModel.unit == 0){
          "${formatter.formatDistanceMetric(epoxyModel.sport.getRunningDistance()).first} ${formatter.formatDistanceMetric(epoxyModel.sport.getRunningDistance()).second}"
      }else{
          "${formatter.formatDistanceImperial(epoxyModel.sport.getRunningDistance()).first} ${formatter.formatDistanceImperial(epoxyModel.sport.getRunningDistance()).second}"

        }
    }else{
        "${epoxyModel.sport.getHeat()} ${activity.getString(R.string.heat_unit_kcal)}"
    }

    /**
     * Speed is derived from distance and duration, metric when unit is 0 and imperial otherwise.
     * Calorie-measured types show the average heart rate with its unit string instead.
     */
    private fun val2(epoxyModel: SportItemSportModel) = if(epoxyModel.sport.getMetricType() == 0){
        if(epoxyModel.unit == 0){
            "${formatter.formatSpeed(epoxyModel.sport.getRunningDistance(),epoxyModel.sport.getDuration()).first} ${formatter.formatSpeed(epoxyModel.sport.getRunningDistance(),epoxyModel.sport.getDuration()).second}"
        }else{
            "${formatter.formatSpeedImperial(epoxyModel.sport.getRunningDistance(),epoxyModel.sport.getDuration()).first} ${formatter.formatSpeedImperial(epoxyModel.sport.getRunningDistance(),epoxyModel.sport.getDuration()).second}"

        }
    }else{
        "${epoxyModel.sport.getAverageHeartRate()} ${activity.getString(R.string.bmp_unit)}"
    }

}
