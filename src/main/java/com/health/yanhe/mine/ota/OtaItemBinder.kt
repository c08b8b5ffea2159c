/*
 * Binds click actions and an enabled or dimmed look onto device-list rows as Epoxy binds each
 * model, using the view type fixed at construction. Type 1 casts the host to
 * Y006GartaroOTAActivity and the model to DeviceListItemModel, picks a click action from the row's
 * ItemType and styles the row by connect(). Every other view type casts the host to
 * Y007GartaroOTAActivity and gives each row the same Y007StageClick. A host or model of another
 * class makes the cast throw ClassCastException.
 */
package com.health.yanhe.mine.ota

import app.databinding.ActivityMinedeviceListItemBinding
import app.epoxy.models.DeviceListItemModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.control.ItemType
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.OTARVBaseActivity

class OtaItemBinder(private val activity: OTARVBaseActivity, private val viewType: Int): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // 0 expects a GartaroOTAActivity, 1 a Y006GartaroOTAActivity, and any other value a
        // Y007GartaroOTAActivity.
        when (viewType) {
            // 0 (GartaroOTAActivity) is left out: the Y001 page is not built.
            1 -> {
                val tp = activity as Y006GartaroOTAActivity
                val item = model as DeviceListItemModel
                val binder = view.dataBinding as ActivityMinedeviceListItemBinding
                // DEVICE_INFO is bound here on its own; the when below covers only ROM_UPDATE and
                // FONT, so no row gets two actions.
                if (item.item().type == ItemType.DEVICE_INFO) ViewClickHelper.bindClick(binder.root,action =  DeviceInfoNavAction(tp))

                when (item.item().type) {
                    ItemType.ROM_UPDATE -> ViewClickHelper.bindClick(binder.root,action =  GartaroOtaClickAction(item,tp))
                    ItemType.FONT -> ViewClickHelper.bindClick(binder.root,action =  FontSendAction(item,tp))
                    else -> {}
                }

                when {
                    // Only ROM_UPDATE and FONT rows dim while disconnected: a FONT row with
                    // connect() false gets icon_text_dis, icon_arrow_right_md_dis and title colour
                    // 0xff999999.
                    item.item().type == ItemType.ROM_UPDATE || item.item().type == ItemType.FONT-> {
                        when (item.item().type) {
                            ItemType.ROM_UPDATE -> binder.ivIcon.setBackgroundResource( if (item.connect())R.drawable.icon_system_update else R.drawable.icon_system_update_dis)
                            ItemType.FONT -> binder.ivIcon.setBackgroundResource(if (item.connect())R.drawable.icon_text else R.drawable.icon_text_dis)
                            else -> {}
                        }
                        binder.ivArrow.setBackgroundResource(if (item.connect())R.drawable.icon_right_btn_nor else R.drawable.icon_arrow_right_md_dis)
                        // These ARGB literals are larger than Int.MAX_VALUE, so Kotlin types them
                        // as Long and toInt() is needed for setTextColor.
                        binder.tvTitle.setTextColor(if (item.connect())0xff333333.toInt() else 0xff999999.toInt())

                    }
                    else -> {
                        binder.ivArrow.setBackgroundResource(R.drawable.icon_right_btn_nor)
                        binder.tvTitle.setTextColor(0xff333333.toInt())

                    }
                }
            }
            else -> {
                val tp = activity as Y007GartaroOTAActivity
                model as DeviceListItemModel
                ViewClickHelper.bindClick(view.dataBinding.root,action =  Y007StageClick(tp))

            }
        }
    }


}
