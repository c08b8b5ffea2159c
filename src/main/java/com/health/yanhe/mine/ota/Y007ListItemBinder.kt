/*
 * Binds the rows of the Y007 device page: view type 0 is the watch dial store card, and any other
 * type is a settings row. The store card previews at most the first three dials from its item
 * list, setting each name and loading each image through Y007GartaroOTAActivity.loadImageInto. A
 * settings row gets a click action chosen by its ItemType, and ROM_UPDATE, RESET and SETTINGS rows
 * switch to a dimmed icon, arrow and title while the watch is disconnected.
 */
package com.health.yanhe.mine.ota

import app.databinding.ActivityMinedeviceListItemBinding
import app.databinding.DeviceDetailWatchStoreItemBinding
import app.epoxy.models.DeviceDetailWatchStoreItemModel
import app.epoxy.models.DeviceListItemModel
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import com.health.yanhe.module.response.WatchDialBean

class Y007ListItemBinder(private val activity: Y007GartaroOTAActivity, private val viewType: Int): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (viewType) {
            0 -> {
                val item = model as DeviceDetailWatchStoreItemModel
                val binder = view.dataBinding as DeviceDetailWatchStoreItemBinding

                // The more label is wired even when the dial list is empty.
                ViewClickHelper.bindClick(binder.tvMore,action =  Y007MoreClick(activity))

                // Each element is cast to WatchDialBean, so any other element type throws; an
                // empty list writes nothing to the name and image views.
                if (item.items().isNotEmpty()) {
                    binder.tvName0.setText((item.items()[0] as WatchDialBean).name)
                    // Size checks guard slots 1 and 2: with two dials, slots 0 and 1 are filled
                    // and slot 2 is not touched; dials past the third are not shown.
                    if (item.items().size > 1) binder.tvName1.setText((item.items()[1] as WatchDialBean).name)
                    if (item.items().size > 2) binder.tvName2.setText((item.items()[2] as WatchDialBean).name)
                    // Images are loaded with the row view's own context alongside the activity.
                    Y007GartaroOTAActivity.loadImageInto(
                        activity,
                        view.dataBinding.root.context,(item.items()[0] as WatchDialBean).imgUrl, binder.ivWatch0)
                    if (item.items().size > 1) Y007GartaroOTAActivity.loadImageInto(
                        activity,
                        view.dataBinding.root.context,(item.items()[1] as WatchDialBean).imgUrl, binder.ivWatch1)
                    if (item.items().size > 2) Y007GartaroOTAActivity.loadImageInto(
                        activity,
                        view.dataBinding.root.context,(item.items()[2] as WatchDialBean).imgUrl, binder.ivWatch2)

                }
            }
            else -> {
                val item = model as DeviceListItemModel
                val binder = view.dataBinding as ActivityMinedeviceListItemBinding
                // Rows of any other ItemType get no click action here.
                when (item.item().type) {
                    ItemType.ROM_UPDATE -> ViewClickHelper.bindClick(binder.root,action =  Y007SystemUpdateClick(activity,item))
                    // the ItemType entry at ordinal 8 (DEVICE_INFO)
                    ItemType.values()[8] -> ViewClickHelper.bindClick(binder.root,action =  EpoxyDeviceInfoClickAction(activity))
                    ItemType.RESET ->  ViewClickHelper.bindClick(binder.root,action =  Y007FactoryResetClick(item,activity))
                    ItemType.SETTINGS -> ViewClickHelper.bindClick(binder.root,action =  Y007SetClick(item,activity))
                    else -> {}
                }

                // All other rows, the DEVICE_INFO row among them, keep the enabled look whatever
                // the connection state.
                if (item.item().type == ItemType.ROM_UPDATE || item.item().type == ItemType.SETTINGS || item.item().type == ItemType.RESET
                    ) {
                    when (item.item().type) {
                        ItemType.ROM_UPDATE ->{  binder.ivIcon.setBackgroundResource( if (item.connect())R.drawable.icon_system_update else R.drawable.icon_system_update_dis)
                        }
                        ItemType.RESET ->{  binder.ivIcon.setBackgroundResource( if (item.connect())R.drawable.icon_factoryreset_nor else R.drawable.icon_factoryreset_dis)
                        }
                        ItemType.SETTINGS ->{  binder.ivIcon.setBackgroundResource( if (item.connect())R.drawable.icon_set else R.drawable.icon_set_dis)
                        }
                        else -> {}
                    }

                    // Disconnected, for example, a RESET row shows icon_factoryreset_dis,
                    // icon_arrow_right_md_dis and title colour 0xff999999.
                    binder.ivArrow.setBackgroundResource(if (item.connect())R.drawable.icon_right_btn_nor else R.drawable.icon_arrow_right_md_dis)
                    binder.tvTitle.setTextColor(if (item.connect())0xff333333.toInt() else 0xff999999.toInt())

                } else {
                    binder.ivArrow.setBackgroundResource(R.drawable.icon_right_btn_nor)
                    binder.tvTitle.setTextColor(0xff333333.toInt())

                }
            }
        }
    }


}
