/*
 * Sets the picture of one assessment item; the layout's root view is itself the image, and item is
 * the only variable taken.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.healthanalysis.viewmodel.HealthAnalysisHomeItem

/** Binding of layout/health_analysis_home_item.xml: the assessment's picture. */
class HealthAnalysisHomeItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // Only for a non-null item is root cast to ImageView, which throws if the layout's root is
        // another type; a null item changes nothing.
        if (variableId != BR.item) return false
        (value as HealthAnalysisHomeItem?)?.let { (root as ImageView).setImageResource(it.pic) }
        return true
    }
}
