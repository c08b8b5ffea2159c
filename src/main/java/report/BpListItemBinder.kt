/*
 * Serves two roles, chosen by what target holds. As an Epoxy bound listener it fills one reading
 * row using the detail activity. As a NumberPicker listener it writes the picked value into a
 * shared IntRef. Each role casts target, so a mismatched target throws ClassCastException at its
 * first callback.
 */
package report

import android.widget.NumberPicker
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.HealthReportDetailActivity
import databinding.HealthReportBpListItemBinding
import kotlin.jvm.internal.Ref
import app.epoxy.models.BloodPressureReportItemModel

// The target is either the detail activity (list binding) or the picked value holder (picker).
class BpListItemBinder(val target: Any) : NumberPicker.OnValueChangeListener,
    OnModelBoundListener<BloodPressureReportItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: BloodPressureReportItemModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        (target as HealthReportDetailActivity).run {
            model.let {
                (holder.dataBinding as HealthReportBpListItemBinding).apply {
                    // dayTimestamp is multiplied by 1000 before formatting, so a stored 1700000000
                    // is formatted as 1700000000000.
                    tvDate.text=dateTimeFormat.format(it.item.dayTimestamp*1000L)
                    tvBp.text = "${it.item.highPressure}/${it.item.lowPressure}"
                    // A pulse of 0 shows the default placeholder string instead of the number.
                    tvHeartRate.text =
                        if (it.item.pulse == 0) getString(R.string.health_default_value)
                        else it.item.pulse.toString()
                    tvBpLevel.text = it.item.statusText
                    // An rt of 0 shows the smartwatch icon; any other value shows the manual input
                    // icon.
                    ivSource.setBackgroundResource(
                        if (it.item.rt == 0) {
                            R.drawable.icon_smartwatch
                        } else {
                            R.drawable.icon_manualinput
                        }
                    )
                }
            }
        }
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        (target as Ref.IntRef).element = newVal
    }
}
