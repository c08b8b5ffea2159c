/*
 * Epoxy bind hook shared by two screens and chosen by kind: kind 0 binds a selectable time option
 * on the export screen, and any other kind binds the top card of the VIP detail screen. Each
 * branch casts the activity, model and binding to the types it expects, so pairing a kind with the
 * wrong screen or row fails with ClassCastException.
 */
package com.health.yanhe.bpvip

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.databinding.VipDetailTopBinding
import app.databinding.VipExportTimeItemBinding
import extensions.click
import app.epoxy.models.BpVipDetailTopLayoutModel
import app.epoxy.models.VipExportTimeModel

class VipExportTimeBinder(private val activity: RxAppCompatActivity, private val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when(kind){
            0->{
                activity as VipDataExportActivity
                model as VipExportTimeModel
                val binding = viewHolder.dataBinding as VipExportTimeItemBinding
                // The item's selected flag chooses between the check icon and the plain circle
                // shape, set as the view background.
                binding.ivChoose.setBackgroundResource(
                    if (model.item().selected) {
                        R.drawable.icon_choose_sel
                    } else {
                        R.drawable.shape_protol_circle
                    },
                )
                // A click passes the bound model to the activity's selectTime.
                binding.root.click {
                    activity.selectTime(model)
                }
            }
            else->{
                activity as VipDetailActivity
                model as BpVipDetailTopLayoutModel
                val binding = viewHolder.dataBinding as VipDetailTopBinding
                // select chooses one of three cards, and 0, 1 and 2 each set the title, subtitle,
                // description and icon; any other value leaves these views as they were.
                when (model.select){
                    0 -> {
                        binding.tvTitle.text =
                            activity.getString(R.string.FA0817)
                        binding.tvSubtitle.text =
                            activity.getString(R.string.FA0834)
                        // For card 0 the description joins three strings, with a blank line
                        // between each.
                        binding.tvDesc.text =
                            activity.getString(R.string.FA0758) +
                                    "\n\n" +
                                    activity.getString(R.string.FA0759) +
                                    "\n\n" +
                                    activity.getString(R.string.FA0760)
                        binding.ivIcon.setBackgroundResource(R.drawable.icon_healthreportvip)
                    }
                    1 -> {
                        binding.tvTitle.text =
                            activity.getString(R.string.FA0537)

                        binding.tvSubtitle.text =
                            activity.getString(R.string.FA0554)

                        binding.tvDesc.text =
                            activity.getString(R.string.FA0556)
                        binding.ivIcon.setBackgroundResource(R.drawable.icon_ehd)
                    }
                    2 -> {
                        binding.tvTitle.text =
                            activity.getString(R.string.FA0538)

                        binding.tvSubtitle.text =
                            activity.getString(R.string.FA0557)

                        binding.tvDesc.text =
                            activity.getString(R.string.FA0558)
                        binding.ivIcon.setBackgroundResource(R.drawable.icon_pshd)
                    }
                }
                // Both buttons are wired for every select value, including values with no matching
                // card.
                binding.btnAdd.click {
                    activity.toDetectActivity()
                }
                binding.btnReport.click {
                    activity.toReportActivity()
                }
            }
        }
    }
}
