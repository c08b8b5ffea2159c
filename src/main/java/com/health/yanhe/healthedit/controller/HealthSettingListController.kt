/*
 * Builds the health settings edit list as Epoxy models from four lists: shown items, description
 * texts, section texts and hidden items. The list runs as a first section text, then the shown
 * items, the top description, a second section text, the hidden items and finally the bottom
 * description. Items whose show flag is false get no model. Each shown row's delete icon and each
 * hidden row's add icon hand q6.a_2.X a lambda over HealthSettingState that rebuilds both lists
 * and passes them to viewModel.updateItems.
 */
package com.health.yanhe.healthedit.controller

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.Typed4EpoxyController
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthedit.HealthSettingState
import com.health.yanhe.healthedit.HealthSettingViewModel
import models.ItemHealthDspBottomBindingModel_
import models.ItemHealthDspTopBindingModel_
import models.ItemHealthSettingBindingModel_
import models.ItemHealthSettingHideBindingModel_
import models.ItemHealthTextBindingModel_
import util.TextStyleUtils

class HealthSettingListController(
    val viewModel: HealthSettingViewModel
) : Typed4EpoxyController<List<HealthSettingItem>, List<HealthDspItem>, List<HealthTextItem>, List<HealthSettingHideItem>>() {

    /**
     * data1 and data2 are read at indexes 0 and 1, so each must hold at least two entries or an
     * IndexOutOfBoundsException is thrown.
     */
    override fun buildModels(
        data0: List<HealthSettingItem>,
        data1: List<HealthDspItem>,
        data2: List<HealthTextItem>,
        data3: List<HealthSettingHideItem>
    ) {

        add(ItemHealthTextBindingModel_().apply {
            // The override always returns 2, whatever the total span count is.
            spanSizeOverride { _, _, _ -> 2 }
            id(data2[0].textResId)
            text(data2[0])
        })

        data0.forEach { item ->
            if (item.show) {
                add(ItemHealthSettingBindingModel_().apply {
                    // The title string resource serves as the model id, so the id stays with the
                    // item when positions change.
                    id(item.title)
                    itemBean(item)
                    onBind { model, holder, _ ->
                        val delView = holder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_del)
                        // Only type 1 rows get the extra title style here; the title views of
                        // other rows are left as they are.
                        if (model.itemBean().type == 1) {
                            TextStyleUtils.applyTitleStyle(holder.a.d_4.findViewById<TextView>(R.id.tv_title))
                        }
                        // Moves the bound item from the shown list to the end of the hidden list
                        delView.setOnClickListener {
                            q6.a_2.X(viewModel) { state: HealthSettingState ->
                                val remaining = ArrayList<HealthSettingItem>()
                                for (settingItem in state.items) {
                                    // Items are matched by position rather than identity, so
                                    // positions must be unique; for example, removing position 1
                                    // from positions 0, 1, 2, 3 leaves 0, 2, 3.
                                    if (settingItem.position != model.itemBean().position) {
                                        remaining.add(settingItem.copy())
                                    }
                                }
                                // Renumbering keeps positions contiguous from zero, so 0, 2, 3
                                // becomes 0, 1, 2.
                                val items = remaining.mapIndexed { index, settingItem ->
                                    settingItem.copy(position = index)
                                }
                                // The removed item is appended with position equal to the old
                                // hidden count, so with three hidden items it gets position 3.
                                val hideItems = state.hideItems.mapTo(ArrayList()) { it.copy() }
                                hideItems.add(
                                    HealthSettingHideItem(
                                        type = model.itemBean().type,
                                        title = model.itemBean().title,
                                        position = hideItems.size,
                                        iconShow = model.itemBean().icon,
                                        support = model.itemBean().support
                                    )
                                )
                                // Both rebuilt lists go to the view model in a single call.
                                viewModel.updateItems(items, hideItems)
                            }
                        }
                    }
                })
            }
        }

        // The top description separates the shown section from the hidden one.
        add(ItemHealthDspTopBindingModel_().apply {
            spanSizeOverride { _, _, _ -> 2 }
            id(data1[0].text)
            text(data1[0])
        })

        add(ItemHealthTextBindingModel_().apply {
            spanSizeOverride { _, _, _ -> 2 }
            id(data2[1].textResId)
            text(data2[1])
        })

        // The hidden section mirrors the shown one, with an add icon in place of the delete icon.
        data3.forEach { item ->
            if (item.show) {
                add(ItemHealthSettingHideBindingModel_().apply {
                    id(item.title)
                    itemBean(item)
                    onBind { model, holder, _ ->
                        val addView = holder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_add)
                        if (model.itemBean().type == 1) {
                            TextStyleUtils.applyTitleStyle(holder.a.d_4.findViewById<TextView>(R.id.tv_title))
                        }
                        // Moves the bound item from the hidden list to the end of the shown list
                        addView.setOnClickListener {
                            q6.a_2.X(viewModel) { state: HealthSettingState ->
                                val remaining = ArrayList<HealthSettingHideItem>()
                                for (hideItem in state.hideItems) {
                                    // Hidden items are also matched by position, and the survivors
                                    // are renumbered from zero below.
                                    if (hideItem.position != model.itemBean().position) {
                                        remaining.add(hideItem.copy())
                                    }
                                }
                                val hideItems = remaining.mapIndexed { index, hideItem ->
                                    hideItem.copy(position = index)
                                }
                                // items.size is read before add runs, so with four shown items the
                                // restored one gets position 4.
                                val items = state.items.mapTo(ArrayList()) { it.copy() }
                                items.add(
                                    HealthSettingItem(
                                        type = model.itemBean().type,
                                        title = model.itemBean().title,
                                        icon = model.itemBean().iconShow,
                                        position = items.size,
                                        support = model.itemBean().support
                                    )
                                )
                                viewModel.updateItems(items, hideItems)
                            }
                        }
                    }
                })
            }
        }

        // The bottom description ends the list and uses the second data1 entry.
        add(ItemHealthDspBottomBindingModel_().apply {
            spanSizeOverride { _, _, _ -> 2 }
            id(data1[1].text)
            text(data1[1])
        })
    }
}
