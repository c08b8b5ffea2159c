/*
 * Builds the lifestyle advice page as one GroupModel_ created directly, not through MiscHelpers.
 * It holds the drinking, sleep and exercise blocks in that order, each after a 16 dp gap, followed
 * by an exercise image and a three-line tip. All content comes from string resources and a bind
 * listener, so no report data is read.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.HealthReportPdfImageItemModel
import app.epoxy.models.HealthReportPdfTitleContentItemModel
import app.epoxy.models.TipItemModel
import app.helper.DensityUtils
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.doctornew.R

class ReportPdfPage5Builder(private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        // The group gets the id "group" and the shared group layout through GroupModel_'s own id
        // and layout calls.
        val group = GroupModel_().apply {
            id("group")
            layout(R.layout.common_group_share_tran)
        }

        //14.2 饮酒
        val spaceModel6 = CommonSpaceBindingModel_().apply {
            // Spacers take their ids through setSpaceId, and each gap is 16 dp converted to pixels
            // and truncated to Int.
            setSpaceId("drink_space")
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }
        group.add(spaceModel6)
        val drinkModel = HealthReportPdfTitleContentItemModel().apply {
            id("drink")
            setTitle(activity.getString(R.string.FA0712))
            setContent(
                activity.getString(R.string.FA0735) + "\n\n" +
                        activity.getString(R.string.FA0736)
            )
        }
        group.add(drinkModel)
        //14.3 睡眠
        val spaceModel7 = CommonSpaceBindingModel_().apply {
            setSpaceId("sleep_space")
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }
        group.add(spaceModel7)
        val sleepModel = HealthReportPdfTitleContentItemModel().apply {
            id("sleep")
            setTitle(activity.getString(R.string.FA0716))
            setContent(activity.getString(R.string.FA0717))
        }
        group.add(sleepModel)
        //14.1 运动
        val spaceModel8 = CommonSpaceBindingModel_().apply {
            // The exercise block is added after sleep, so it is the last text block in the group
            // despite its lower section number.
            setSpaceId("sport_space")
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }
        group.add(spaceModel8)
        val sportModel = HealthReportPdfTitleContentItemModel().apply {
            id("sport")
            setTitle(activity.getString(R.string.FA0707))
            setContent(activity.getString(R.string.FA0708))
        }
        group.add(sportModel)
        //14.1.2 运动图片
        val workImageModel = HealthReportPdfImageItemModel().apply {
            id("sport_image")
            // The image block is filled by the bind listener
            // ReportWebLinkBinder.webLinkClickHandler, not by properties set here.
            setOnBindListener(ReportWebLinkBinder.webLinkClickHandler)
        }
        group.add(workImageModel)
        //14.1.3 运动提示
        val workTipModel = TipItemModel().apply {
            id("sport_tip")
            // Three tip strings, each on its own line, joined with single line breaks.
            setText(
                activity.getString(R.string.FA0709) + "\n" +
                        activity.getString(R.string.FA0710) + "\n" +
                        activity.getString(R.string.FA0711)
            )
        }
        group.add(workTipModel)

        controller.add(group)
    }

}
