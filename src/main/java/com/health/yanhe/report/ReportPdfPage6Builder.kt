/*
 * Builds the stress and smoking advice page as one GroupModel_ with the shared group layout. It
 * holds a 16 dp gap, the stress block and its image, then another gap and the smoking block.
 * Content comes only from string resources and the image bind listener.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.HealthReportPdfImageItemModel
import app.epoxy.models.HealthReportPdfTitleContentItemModel
import app.helper.DensityUtils
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.health.yanhe.doctornew.R

class ReportPdfPage6Builder(private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        val group = GroupModel_().apply {
            id("group")
            layout(R.layout.common_group_share_tran)
        }
        //14.4 压力
        val spaceModel11 = CommonSpaceBindingModel_().apply {
            // Each gap is 16 dp converted to pixels, and spacer ids are set through setSpaceId.
            setSpaceId("stress_space")
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }
        group.add(spaceModel11)
        val stressModel = HealthReportPdfTitleContentItemModel().apply {
            id("stress")
            setTitle(activity.getString(R.string.FA0718))
            // The two paragraphs are joined with a blank line.
            setContent(
                activity.getString(R.string.FA0739) + "\n\n" +
                        activity.getString(R.string.FA0740)
            )
        }
        group.add(stressModel)
        //14.4.2 压力图片
        val stressImageModel = HealthReportPdfImageItemModel().apply {
            id("stress_img")
            // The stress image content comes from the bind listener
            // ReportImageBinder.stressImageBinder.
            setOnBindListener(ReportImageBinder.stressImageBinder)
        }
        group.add(stressImageModel)

        //14.5 烟酒
        val spaceModel12 = CommonSpaceBindingModel_().apply {
            setSpaceId("smoke_space")
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }
        group.add(spaceModel12)
        val smokeModel = HealthReportPdfTitleContentItemModel().apply {
            id("smoke")
            setTitle(activity.getString(R.string.FA0714))
            setContent(
                activity.getString(R.string.FA0737) + "\n\n" +
                        activity.getString(R.string.FA0738)
            )
        }
        group.add(smokeModel)

        // All the models sit inside this one group, which is the only model added to the
        // controller.
        controller.add(group)
    }

}
