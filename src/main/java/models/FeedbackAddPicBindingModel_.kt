/*
 * Binds the add tile of the feedback pictures, whose whole root forwards clicks to the listener
 * given through onAddClick.
 */
package models

import android.view.View
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.doctornew.R

/** The feedback pictures' add tile (layout/item_feedback_add_pic.xml). */
class FeedbackAddPicBindingModel_ : DataBindingEpoxyModel() {
    /**
     * Null until onAddClick is called; binding null removes any click handler from a recycled
     * view.
     */
    private var onAddClick: View.OnClickListener? = null

    fun onAddClick(listener: View.OnClickListener) = apply { onAddClick = listener }

    override fun getDefaultLayout() = R.layout.item_feedback_add_pic

    /**
     * Sets no binding variables; only the root's click listener changes.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) = binding.root.setOnClickListener(onAddClick)
}
