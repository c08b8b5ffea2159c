/*
 * Shows the title of a ThirdHomeTitleMoreItem; item is the only variable the layout accepts.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.home.model.ThirdHomeTitleMoreItem
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R

/** Binding of layout/fragment_home_item_more.xml: item's title beside the more link. */
class FragmentHomeItemMoreBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null item clears the title and still counts as handled; a value of any other type
        // throws on the cast.
        tvTitle.text = (value as ThirdHomeTitleMoreItem?)?.title
        return true
    }
}
