/*
 * Builds the health advice page as one group of fixed content: a section title, then the diet
 * block with text, images and a tip, then a 16 dp gap and the weight management block. No report
 * data is read; the activity is used only to load strings.
 */
package com.health.yanhe.report

import android.app.Activity
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.HealthReportPdfImageItemModel
import app.epoxy.models.HealthReportPdfTitleContentItemModel
import app.epoxy.models.TipItemModel
import app.epoxy.models.TitleItemModel
import app.helper.DensityUtils
import app.util.MiscHelpers
import report.ReportEatBinder
import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.doctornew.R

class ReportPdfPage4Builder(private val activity: Activity) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {

        val group = MiscHelpers.createLabelModel("group", R.layout.common_group_share_tran)
        //11 健康建议
        val title4Model = TitleItemModel().apply {
            assignDefaultId()
            setTitle(activity.getString(R.string.FA0700))
        }
        group.add(title4Model)

        //12 饮食建议
        //12.1 饮食建议标题及内容
        val eatModel = HealthReportPdfTitleContentItemModel().apply {
            // Fixed string ids keep each model's identity the same across builds; the two
            // paragraphs are joined with a blank line between them.
            id("eat")
            setTitle(activity.getString(R.string.FA0701))
            setContent(
                activity.getString(R.string.FA0731) + "\n\n" +
                        activity.getString(R.string.FA0732)
            )
        }
        group.add(eatModel)
        //12.2 饮食建议图片
        val eatImageModel = HealthReportPdfImageItemModel().apply {
            id("eat_image")
            // The images come from the bind listener ReportEatBinder.eatImages, not from a
            // property set here.
            setOnBindListener(ReportEatBinder.eatImages)
        }
        group.add(eatImageModel)

        //12.3 饮食建议提示
        val eatTipModel = TipItemModel().apply {
            id("eat_tip")
            // Tip strings are joined with a single line break, unlike the blank line used inside
            // the content blocks.
            setText(
                activity.getString(R.string.FA0703) + "\n" +
                        activity.getString(R.string.FA0704)
            )
        }
        group.add(eatTipModel)

        //13 体重管理
        //13.1 间距
        val spaceModel5 = CommonSpaceBindingModel_().apply {
            // This gap separates the diet tip from the weight management block.
            id("weight_space")
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }
        group.add(spaceModel5)
        //13.2 体重管理标题及内容
        val weightModel = HealthReportPdfTitleContentItemModel().apply {
            id("weight")
            setTitle(activity.getString(R.string.FA0705))
            setContent(activity.getString(R.string.FA0733) + "\n\n" + activity.getString(R.string.FA0734))
        }
        group.add(weightModel)

        controller.add(group)
    }

}
