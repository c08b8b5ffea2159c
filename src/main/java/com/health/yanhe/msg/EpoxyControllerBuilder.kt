/*
 * Adds the models for the message-configuration screen to the Epoxy controller, reading one
 * snapshot of the activity's view-model state per build. Models are added in display order: an
 * optional tip, then a selector, then a shared text row for selections 0 and 1, then the body for
 * the current selection. The selector is a single select model for the "zh" and "tw" resource
 * languages and a horizontal carousel of tabs for every other language. Each model receives a
 * binder built from the activity and an integer argument.
 */
package com.health.yanhe.msg

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import com.health.yanhe.doctornew.R
import common.StringUtils
import app.helper.DensityUtils
import models.CommonSpaceBindingModel_
import models.CommonTitleItem58Model_
import models.MsgConfigAppSwitchModel_
import models.MsgConfigDeviceOtherModel_
import models.MsgConfigSelectModel_
import models.MsgConfigTabItemModel_
import models.MsgConfigTextItemModel_
import models.MsgConfigTipModel_
import models.MsgConfigWatchSettingModel_
import models.MsgConfigY007Model_
import models.MsgTextItemModel_
import models.SettingHeaderModel_
import models.SettingItemModel_
import models.WatchSettingModel_
import app.util.MiscHelpers

/**
 * Implementing (EpoxyController) -> Unit lets an instance be passed wherever a model-building
 * lambda is expected; the only thing it holds is the activity.
 */
class EpoxyControllerBuilder(private val activity: MsgConfigHelperActivity) :
    (EpoxyController) -> Unit {
    override fun invoke(it: EpoxyController) {
        // Every branch below reads this same state snapshot, so the models added in one build
        // agree with each other.
        withState(activity.viewModel) { state ->
            if (state.showMsgConfig) {
                MsgConfigTipModel_()
                    .setTip()
                    .setBindListener(MsgConfigTipBinder(activity, 0))
                    .addTo(it)
            }
            // The language comes from a string resource, so it follows the app's resource locale
            // and not any state field.
            val isChinese = activity.getString(R.string.lang) == "zh"
            if (isChinese || activity.getString(R.string.lang) == "tw") {
                MsgConfigSelectModel_().reset()
                    .setSelect(state.select)
                    .setBoundListener(MsgConfigBinder(activity, 1))
                    .addTo(it)
            } else {
                // With 1.6 views per screen the next tab is partly visible; Carousel.Padding takes
                // left, top, right, bottom and item spacing, giving 16dp on each side and 12dp
                // between tabs.
                CarouselModel_()
                    .id("tab")
                    .numViewsToShowOnScreen(1.6f)
                    .padding(
                        Carousel.Padding(
                            DensityUtils.dpToPx(16f).toInt(),
                            DensityUtils.dpToPx(16f).toInt(),
                            DensityUtils.dpToPx(16f).toInt(),
                            DensityUtils.dpToPx(16f).toInt(),
                            DensityUtils.dpToPx(12f).toInt()
                        )
                    )
                    .models(state.tab.map {
                        // Inside map, it is the tab value, used as both the model id and tabId;
                        // the addTo(it) after models() refers to the controller again.
                        MsgConfigTabItemModel_()
                            .id(it)
                            .tabId(it)
                            .select(state.select)
                            .listener(MsgConfigTabBinder(activity, 1))
                    })
                    .addTo(it)
            }
            // Selections 0 and 1 both get this text row above their own body, while selection 2
            // does not.
            when (state.select) {
                0, 1 -> {
                    MsgConfigTextItemModel_()
                        .setMsgId()
                        .setClickListener(MsgConfigAppBinder(activity, 1))
                        .addTo(it)
                }
            }
            // There is no else branch, so any selection other than 0, 1 or 2 shows only the items
            // added above.
            when (state.select) {
                0 -> {
                    // The header appears only when at least one of the three device flags is set.
                    if (state.hasY007 || state.hasY006 || state.hasY001) {
                        SettingHeaderModel_()
                            .prepare()
                            .setExpanded(state.expand)
                            .hideDivider()
                            .addTo(it)
                    }
                    if (state.hasY007) {
                        MsgConfigY007Model_()
                            .tagY007()
                            .setOnBindListener(MsgConfigOtherBinder(activity, 1))
                            .addTo(it)
                    }
                    // These spacer ids differ from the "space1_" ids used in the expanded section,
                    // so the ids stay distinct within one build.
                    if (state.hasY006) {
                        StringUtils.createSpaceModel("space_006")
                            .setSpace(DensityUtils.dpToPx(16f).toInt())
                            .addTo(it)
                        WatchSettingModel_()
                            .tagY006()
                            .setOnBindListener(MsgConfigTipBinder(activity, 1))
                            .addTo(it)
                    }
                    if (state.hasY001) {
                        StringUtils.createSpaceModel("space_001")
                            .setSpace(DensityUtils.dpToPx(16f).toInt())
                            .addTo(it)
                        MsgConfigWatchSettingModel_()
                            .setSettingKey()
                            .setBoundListener(MsgConfigBinder(activity, 2))
                            .addTo(it)
                    }
                    // The other-devices row shows whenever at least one flag is false; for
                    // example, hasY007 true, hasY006 false and hasY001 true still shows it.
                    if (!state.hasY007 || !state.hasY006 || !state.hasY001) {
                        MsgConfigDeviceOtherModel_()
                            .asOther()
                            .setExpanded(state.expand)
                            .setBoundListener(MsgConfigTabBinder(activity, 2))
                            .addTo(it)
                    }
                    // Each model here is guarded by the opposite flag from the block above, so
                    // tagY007, tagY006 and the watch setting each appear at most once per build.
                    // With all flags false and expand true, the order is: other row, Y007, spacer,
                    // Y006, spacer, watch setting.
                    if ((!state.hasY007 || !state.hasY006 || !state.hasY001) && state.expand) {
                        if (!state.hasY007) {
                            MsgConfigY007Model_()
                                .tagY007()
                                .setOnBindListener(MsgConfigAppBinder(activity, 2))
                                .addTo(it)
                            StringUtils.createSpaceModel("space1_y007")
                                .setSpace(DensityUtils.dpToPx(16f).toInt())
                                .addTo(it)
                        }
                        if (!state.hasY006) {
                            WatchSettingModel_()
                                .tagY006()
                                .setOnBindListener(MsgConfigBinder(activity, 0))
                                .addTo(it)
                            StringUtils.createSpaceModel("space1_y006")
                                .setSpace(DensityUtils.dpToPx(16f).toInt())
                                .addTo(it)
                        }
                        if (!state.hasY001) {
                            MsgConfigWatchSettingModel_()
                                .setSettingKey()
                                .setBoundListener(MsgConfigTabBinder(activity, 0))
                                .addTo(it)
                        }
                    }
                }

                1 -> {
                    MsgConfigAppSwitchModel_()
                        .prepare()
                        .setAppSwitchState(state.appSwitchState)
                        .setBoundListener(MsgConfigAppBinder(activity, 0))
                        .addTo(it)
                }

                2 -> {
                    // The title, the visible items, the text row and the bottom spacer are
                    // children of this group, which is laid out with common_group_no_top.
                    val group = MiscHelpers.createLabelModel("group", R.layout.common_group_no_top)
                    group.add(
                        CommonTitleItem58Model_()
                            .id("title")
                            .setTitle(activity.getString(R.string.FA0879))
                    )
                    // The index counts only items with show true, so a spacer goes before every
                    // visible item except the first. For example, three items with the middle one
                    // hidden give item, spacer, item.
                    state.itemList.filter { it.show }
                        .forEachIndexed { index, to ->
                            if (index != 0) {
                                group.add(
                                    StringUtils.createSpaceModel("tp8")
                                        .setSpace(DensityUtils.dpToPx(16f).toInt())
                                )
                            }
                            // The model id is taken from the item's content text.
                            group.add(
                                SettingItemModel_()
                                    .id(to.content.text())
                                    .setData(to)
                                    .hideDivider()
                                    .setBindListener(
                                        MsgConfigOtherBinder(
                                            activity,
                                            0
                                        )
                                    )
                            )
                        }
                    group.add(
                        MsgTextItemModel_().apply {
                            setOther()
                                .setBoundListener(
                                    MsgTextItemBinder(
                                        this,
                                        activity
                                    )
                                )
                        }
                    )
                    group.add(
                        CommonSpaceBindingModel_()
                            .id("bottom")
                            .setSpace(DensityUtils.dpToPx(16f).toInt())
                    )
                    // The group is added to the controller only after all of its children have
                    // been added.
                    it.add(group)
                }
            }
        }
    }
}
