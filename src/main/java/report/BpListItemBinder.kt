package report

import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.HealthReportDetailActivity
import databinding.HealthReportBpListItemBinding
import kotlin.jvm.internal.Ref
import app.epoxy.models.BloodPressureReportItemModel

// The target is either the detail activity (list binding) or the picked value holder (picker).
class BpListItemBinder(val target: Any) : NumberPickerView.d_2,
    x0_2<BloodPressureReportItemModel, j_2.a_2> {
    /**
     * Requires target to be a HealthReportDetailActivity, or the cast throws.
     */
    override fun h(
        model: BloodPressureReportItemModel,
        holder: j_2.a_2,
        position: Int
    ) {
        (target as HealthReportDetailActivity).run {
            model.let {
                (holder.a as HealthReportBpListItemBinding).apply {
                    // time is in seconds, so times 1000L gives milliseconds, e.g. 1700 becomes
                    // 1700000.
                    tvDate.text=dateTimeFormat.format(it.item.time*1000L)
                    tvBp.text = "${it. item.systolic}/${it.item.diastolic}"
                    // A zero heart rate shows the default placeholder instead of 0.
                    tvHeartRate.text =
                        if (it.item.heartRate == 0) getString(R.string.health_default_value)
                        else it.item.heartRate.toString()
                    tvBpLevel.text = it.item.bpLevel
                    // Source 0 shows the smartwatch icon and anything else shows manual input.
                    ivSource.setBackgroundResource(
                        if (it.item.source == 0) {
                            R.drawable.icon_smartwatch
                        } else {
                            R.drawable.icon_manualinput
                        }
                    )
                }
            }
        }
    }

    /**
     * Requires target to be a Ref.IntRef and keeps only newVal.
     */
    override fun g(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        (target as Ref.IntRef).element = newVal
    }
}
