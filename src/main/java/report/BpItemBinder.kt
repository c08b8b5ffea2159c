/*
 * Fills one blood pressure row of the PDF report list from its Epoxy model, writing through the
 * row's data binding. Every kind value takes the same branch.
 */
package report

import android.app.Activity

import app.databinding.ReportPdfBpListItemBinding
import app.epoxy.models.HealthReportPdfBpListItemModel

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.ReportHelper

class BpItemBinder(val activity: Activity, val kind: Int)  :
    x0_2 {
    override fun h(
        model: EpoxyModel<*>,
        binder: Any,
        count: Int
    ) {

        when(kind) {
            else -> {
                val context = activity
                // These casts are unchecked: a model or holder of any other type throws
                // ClassCastException here.
                model as HealthReportPdfBpListItemModel
                binder as DataBindingEpoxyModel.DataBindingHolder
                with(binder.dataBinding as ReportPdfBpListItemBinding){
                    val bloodPressure = model.bloodPressure
                    // The 1000L factor scales time into milliseconds as a Long. For example,
                    // 1700000000 becomes 1700000000000, which is past the Int range.
                    dateView.text = ReportHelper.shortDateFormat.format(bloodPressure.time * 1000L)
                    timeView.text = ReportHelper.timeFormat.format(bloodPressure.time * 1000L)
                    valueView.text = bloodPressure.value.toString()
                    pulseView.text = bloodPressure.pulse.toString()
                    // An extraValue of 0 shows the default placeholder string rather than the
                    // digit 0.
                    if (bloodPressure.extraValue == 0) {
                        extraView.text = context.getString(R.string.health_default_value)
                    } else {
                        extraView.text = bloodPressure.extraValue.toString()
                    }
                    resultView.text = bloodPressure.result
                    // inputType 0 gets the smartwatch icon, and every other value gets the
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
