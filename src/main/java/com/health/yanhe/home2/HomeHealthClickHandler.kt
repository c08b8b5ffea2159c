/*
 * Binds two kinds of full-width cards in the home health list and reacts to its pull-to-refresh
 * gesture, with the instance's kind choosing the behaviour. For kind 0, the bound model's blood
 * pressure item is written into the card's text views, and its readings are turned into a list
 * handed to the card's chart. Every other kind wires a debounced refresh button on a title card.
 * The click actions and the pull gesture all lead back to the fragment passed in, which also
 * supplies the log tag.
 */
package com.health.yanhe.home2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callbacks2.ToastRunnable
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import databinding.HomeHealthBpDataBinding
import databinding.HomeHealthRefreshTitleItemBinding
import events.EventDispatcher
import logging.Logger3
import app.epoxy.models.BloodPressureItemModel

class HomeHealthClickHandler(private val fragment: HomeHealthFragment2, val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // kind is fixed at construction, so one instance serves exactly one card layout, and a
        // binding of the other layout would fail the casts below.
        when (kind) {
            0 -> {
                 val itemModel = model as BloodPressureItemModel
                 Logger3.withTag(fragment.logTag).info("homeHealthBpData  ---")
                 val layoutParams = viewHolder.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                 // Full span makes the card take every column of the staggered grid instead of a
                 // single cell.
                 layoutParams.isFullSpan = true
                 ViewClickHelper.debounce(viewHolder.dataBinding.root, true, BloodPressureClickAction(viewHolder, itemModel), 1)
                 val homeHealthBpDataBinding = viewHolder.dataBinding as HomeHealthBpDataBinding

                 // The item's data is cast without a check, so an element of another type fails
                 // only later, when it is read as BloodPressure.
                 val bpList = itemModel.item.data as List<BloodPressure>
                 // Both readings are truncated, not rounded, so 120.7 and 80.2 show as "120/80".
                 homeHealthBpDataBinding.tvBloodPressure.text = "${itemModel.item.value.toInt()}/${itemModel.item.subValue.toInt()}"
                 val pulse = itemModel.item.extraValue.toInt()
                 // A zero pulse hides both value and label with INVISIBLE, which keeps their space
                 // so the row layout does not shift.
                 if (pulse == 0){
                     homeHealthBpDataBinding.tvPulse.text = pulse.toString()
                     homeHealthBpDataBinding.tvPulse.visibility = View.INVISIBLE
                     homeHealthBpDataBinding.pulseLabel.visibility = View.INVISIBLE
                 }else{
                     homeHealthBpDataBinding.tvPulse.text = pulse.toString()
                     homeHealthBpDataBinding.tvPulse.visibility = View.VISIBLE
                     homeHealthBpDataBinding.pulseLabel.visibility = View.VISIBLE
                 }
                 // Entries with a zero dayTimestamp are dropped before y0 is applied, and index
                 // counts positions in the list that results, not in bpList.
                 val vList = bpList.filter{
                     it.dayTimestamp  != 0L
                 }.y0().mapIndexed { index, it ->
                     VBloodPressure(
                         HealthDataType.day,
                         it.id.toLong(),
                         it.highPressure,
                         it.lowPressure,
                         it.pulse,
                         dayTimestamp = it.dayTimestamp.toLong(),
                         index = index
                     )
                 }
                 Logger3.withTag("homebplist").info("vList " + vList.joinToString(transform = BloodPressureLogFormat))
                 homeHealthBpDataBinding.alnoNia.setData(vList)


            }
            else -> {
                val homeHealthRefreshTitleItemBinding = viewHolder.dataBinding as HomeHealthRefreshTitleItemBinding
                val layoutParams = homeHealthRefreshTitleItemBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
                // Here the debounced click goes on the refresh icon only, not on the whole card
                // root.
                ViewClickHelper.debounce(homeHealthRefreshTitleItemBinding.ivRefresh, false, RefreshClickAction(fragment), 3)

            }
        }
    }


    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // During a device sync no refresh starts: a long toast is posted and finishRefresh is
        // given 2 * 1000.
        if (YheDeviceConnect.syncing.get()) {
            EventDispatcher.post(ToastRunnable(R.string.FA0617, Toast.LENGTH_LONG))
            fragment.binding.refreshLayout.finishRefresh(2 * 1000, true, false)
        } else {
            // Outside a sync, the refresh starts as a foreground, user-triggered one.
            fragment.startRefreshData(background = false, userClick = true)
        }
    }
}
