/*
 * Binds either row of the PDF blood pressure list, chosen by kind. Kind 0 fills the column title
 * row, and any other kind fills a data row from the model's bloodPressure. The kind is fixed per
 * binder instance, so each instance must be paired with matching models.
 */
package report

import android.app.Activity

import app.databinding.ReportPdfBpListItemBinding
import app.databinding.ReportPdfBpListTitleItemBinding
import app.epoxy.models.HealthReportPdfBpListItemModel
import app.epoxy.models.ListTitleItemModel

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.ReportHelper

class BpListBinder(val activity: Activity, val kind: Int) :
    x0_2 {
    override fun h(
        model: EpoxyModel<*>,
        binder: Any,
        position: Int
    ) {
        val context = activity
        when (kind) {
            // Kind 0 expects a ListTitleItemModel and a title-row binding; any mismatched model or
            // holder throws ClassCastException at these casts.
            0 -> {
                model as ListTitleItemModel
                binder as DataBindingEpoxyModel.DataBindingHolder
                with(binder.dataBinding as ReportPdfBpListTitleItemBinding) {
                    // A unit suffix is appended to each localized label; for example, a label "X"
                    // becomes "X(mmHg)".
                    systolicTitle.text = context.getString(R.string.FA0676) + "(mmHg)"
                    diastolicTitle.text = context.getString(R.string.FA0677) + "(mmHg)"
                    // Unlike the pressure titles, the pulse unit comes from a string resource,
                    // placed inside parentheses.
                    pulseTitle.text = context.getString(R.string.pulse) + "(" + context.getString(
                        R.string.bmp_unit
                    ) + ")"
                }
            }
            else -> {
                // Any kind other than 0 expects a HealthReportPdfBpListItemModel with a data-row
                // binding.
                model as HealthReportPdfBpListItemModel
                binder as DataBindingEpoxyModel.DataBindingHolder
                with(binder.dataBinding as ReportPdfBpListItemBinding){
                    val bloodPressure = model.bloodPressure
                    // The 1000L factor turns time into milliseconds as a Long, so 1700000000
                    // becomes 1700000000000 without Int overflow.
                    dateView.text = ReportHelper.shortDateFormat.format(bloodPressure.time * 1000L)
                    timeView.text = ReportHelper.timeFormat.format(bloodPressure.time * 1000L)
                    valueView.text = bloodPressure.value.toString()
                    pulseView.text = bloodPressure.pulse.toString()
                    // An extraValue of 0 shows the default placeholder text rather than the
                    // number.
                    if (bloodPressure.extraValue == 0) {
                        extraView.text = context.getString(R.string.health_default_value)
                    } else {
                        extraView.text = bloodPressure.extraValue.toString()
                    }
                    resultView.text = bloodPressure.result
                    // inputType 0 selects the smartwatch icon, and any other value selects the
                    // manual-input icon.
                    if (bloodPressure.inputType == 0) {
                        iconView.setBackgroundResource(R.drawable.icon_smartwatch)
                    } else {
                        iconView.setBackgroundResource(R.drawable.icon_manualinput)
                    }
                }
            }
        }
    }

}
