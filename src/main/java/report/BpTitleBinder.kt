/*
 * Binds the column title row of the PDF blood pressure list, adding unit suffixes to the three
 * localized labels. Every kind value takes the same branch.
 */
package report

import android.app.Activity

import app.databinding.ReportPdfBpListTitleItemBinding
import app.epoxy.models.ListTitleItemModel

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R

class BpTitleBinder(val activity: Activity, val kind: Int)  :
    x0_2 {
    override fun h(
        model: EpoxyModel<*>,
        binder: Any,
        count: Int
    ) {

        when(kind) {
            else -> {
                val context = activity
                // These casts are unchecked, so a model or holder of another type throws
                // ClassCastException.
                model as ListTitleItemModel
                binder as DataBindingEpoxyModel.DataBindingHolder
                with(binder.dataBinding as ReportPdfBpListTitleItemBinding){
                    systolicTitle.text = context.getString(R.string.FA0676) + "(mmHg)"
                    diastolicTitle.text = context.getString(R.string.FA0677) + "(mmHg)"
                    // The pulse unit comes from a string resource placed in parentheses, while the
                    // two pressure titles use a fixed "(mmHg)" suffix.
                    pulseTitle.text = context.getString(R.string.pulse) + "(" + context.getString(R.string.bmp_unit) + ")"
                }
            }
        }
    }
}
