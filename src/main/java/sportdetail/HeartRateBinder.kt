/*
 * Fills a single-value detail row when Epoxy binds it, and the kind given at construction decides
 * what it shows. Kind 0 shows averageHeartRate with its label and unit, and every other kind shows
 * cadence. Values are read from the state instance passed to the constructor each time the row is
 * bound.
 */
package sportdetail

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportDetailActivity2
import databinding.SportItemDetailOneBinding
import app.epoxy.models.SportItemDetailOneBindingModel

internal class HeartRateBinder(
    private val activity: SportDetailActivity2,
    private val state: SportDetailState,
    private val kind: Int,
) : OnModelBoundListener<SportItemDetailOneBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: SportItemDetailOneBindingModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless the bound layout produced a
                // SportItemDetailOneBinding, and state.info must be non-null or the !! throws
                // NullPointerException.
                val b = boundObject.dataBinding as SportItemDetailOneBinding
                b.iconView.setBackgroundResource(R.drawable.icon_hr2)
                b.labelView.text = activity.getString(R.string.av_heart)
                b.valueView.text = state.info!!.averageHeartRate.toString()
                b.unitView.text = activity.getString(R.string.bmp_unit)
            }
            else -> {
                val b = boundObject.dataBinding as SportItemDetailOneBinding
                b.iconView.setBackgroundResource(R.drawable.icon_avgstepfrequency)
                b.labelView.text = activity.getString(R.string.FA0516)
                b.valueView.text = state.info!!.cadence.toString()
                b.unitView.text = activity.getString(R.string.FA0517)
            }
        }
    }
}
