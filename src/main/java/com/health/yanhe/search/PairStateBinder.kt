/*
 * One listener object serves two kinds of rows. On bind it either decorates a device type row or
 * renders the pairing progress header. On click it confirms a connection to a scanned device. The
 * progress header writes to its own row binding and also to the host activity's clIng, clFail and
 * clSuccess views, so the activity header follows the row's state. The click path reads the device
 * serial from the scan record's manufacturer data before it shows a confirmation dialog.
 */
package com.health.yanhe.search

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import click.bindClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.doctornew.R
import app.util3.CommonUtils
import databinding.ConnectIngTopBinding
import databinding.SearchDeviceTypeItemBinding
import app.dialog.AlertDialogBuilder
import app.sytatia.PairClickListener
import logging.Logger3
import app.epoxy.models.ConnectIngTopModel
import models.DeviceTypeModel
import app.epoxy.models.SearchDeviceItemModel
import com.health.yanhe.search.YhePairActivity.Companion.buildPairTitle

/**
 * One listener has two roles. Binding depends on type: 1 is a device type row, anything else is
 * the pair progress header. Clicks always assume a Y007SytaTiaActivity host and a
 * ScanResultModel row, whatever type is.
 */
class PairStateBinder(
    private val activity: AppCompatActivity,
    private val type: Int
) : OnModelClickListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // The activity cast in each branch must match type. A type of 1 needs
        // YheDeviceTypeActivity and every other value needs YhePairActivity, or the cast throws.
        when (type) {
            1 -> {
                val activity = activity as YheDeviceTypeActivity
                val item = model as DeviceTypeModel
                (holder.dataBinding as SearchDeviceTypeItemBinding).apply {
                    icon.background =
                        activity.getDrawable(R.drawable.pic_bpdoctorpro2)
                }
                holder.dataBinding.root.bindClick(Y001Navigation)
            }
            else ->{
                val activity = activity as YhePairActivity
                val item = model as ConnectIngTopModel
                (holder.dataBinding as ConnectIngTopBinding).apply {
                    // States 0 and 1 differ only in the row title. For a state outside 0 to 2
                    // nothing is written, so a recycled holder keeps whatever the previous bind
                    // left.
                    when (item.state) {
                        0 -> {
                            titleView.text = activity.getString(R.string.FA0277)
                            connectView.isVisible = true
                            ivState.isGone = true
                            activity.viewBinding.apply {
                                clIng.isVisible = true
                                clIng.text = activity.buildPairTitle()
                                clFail.isGone = true
                                clSuccess.isGone = true
                            }
                        }
                        1 -> {
                            titleView.text = activity.getString(R.string.FA0279)
                            connectView.isVisible = true
                            ivState.isGone = true
                            activity.viewBinding.apply {
                                clIng.isVisible = true
                                clIng.text = activity.buildPairTitle()
                                clFail.isGone = true
                                clSuccess.isGone = true
                            }
                        }
                        // State 2 swaps the progress view for the state icon and switches the
                        // activity header to success. The text of clIng is left as it was.
                        2 -> {
                            titleView.text = activity.getString(R.string.FA0280)
                            connectView.isGone = true
                            ivState.isVisible = true
                            activity.viewBinding.apply {
                                clIng.isGone = true
                                clFail.isGone = true
                                clSuccess.isVisible = true
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onClick(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        clickedView: View,
        position: Int
    ) {
        val pairActivity = activity as Y007SytaTiaActivity
        val itemScanResult = model as SearchDeviceItemModel
        // The serial lookup matches SearchItemBinder. Each entry is decoded as a UTF-8 string and
        // trimmed, and a later entry that passes isSpecialModel overwrites an earlier one. With
        // entries A (passing) and B (failing) the serial is A; if both pass, it is B.
        val manufacturerData = itemScanResult.scanResult.manufacturerSpecificData
        var deviceSN = ""
        for (i in 0 until manufacturerData.size()) {
            val valueArray =
                manufacturerData.valueAt(i) as ByteArray
            // The decoded value is logged before trimming, so the log still shows any surrounding
            // whitespace.
            Logger3.tag("y007sn").log("sn value ${String(valueArray)}")
            val value = String(valueArray).trim()
            if (CommonUtils.isSpecialModel(value)) {
                deviceSN = value
            }
        }
        AlertDialogBuilder(holder.dataBinding.root.context).apply {
            create()
            reset()
            // If no entry passes, deviceSN stays empty and the message runs straight from the
            // newline into the pair text.
            setMessage("${holder.dataBinding.root.context.getString(R.string.connect_with)}\n${deviceSN}${holder.dataBinding.root.context.getString(R.string.pair)}")
            setNegativeButton(
                holder.dataBinding.root.context.getString(R.string.cancel),
                PairClickListener.NOOP_INSTANCE
            )
            // Only the positive button acts: it hands the host and the tapped row model to
            // Y007ConnectClickListener. Cancel uses the shared no-op listener.
            setPositiveButton(
                holder.dataBinding.root.context.getString(R.string.sure),
                Y007ConnectClickListener(pairActivity, itemScanResult)
            )
            setNonCancelable()
        }.show()

    }
}
