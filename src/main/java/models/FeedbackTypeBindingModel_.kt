/*
 * Binds the feedback screen's kind-and-text row in the same way as the submit row: the state and a
 * TextWatcher go into the generated ItemFeedbackTypeBinding, and an optional listener runs after
 * each bind. Equality depends only on the FeedBackState, so a new watcher alone does not rebind
 * the row. item() throws until item(...) has been called.
 */
package models

import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.ItemFeedbackTypeBinding
import feedbackui.FeedBackState

/** The feedback screen's kind-and-text row (layout/item_feedback_type.xml). */
class FeedbackTypeBindingModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Null until item(...) is called; the binding then receives null.
     */
    private var item: FeedBackState? = null
    /**
     * Handed to the binding on each bind together with the state.
     */
    private var listener: TextWatcher? = null
    private var onBind: OnModelBoundListener<FeedbackTypeBindingModel_, DataBindingHolder>? = null

    fun item(item: FeedBackState) = apply { this.item = item }
    /**
     * Throws a NullPointerException when item(...) has not been called.
     */
    fun item() = item!!
    fun listener(listener: TextWatcher) = apply { this.listener = listener }
    fun onBind(listener: OnModelBoundListener<FeedbackTypeBindingModel_, DataBindingHolder>) = apply { onBind = listener }

    override fun getDefaultLayout() = R.layout.item_feedback_type

    /**
     * The layout must generate ItemFeedbackTypeBinding, or this cast fails.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) = (binding as ItemFeedbackTypeBinding).bind(item, listener)

    /**
     * No work is needed before binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    /**
     * The listener sees the row after its variables are bound.
     */
    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        onBind?.onModelBound(this, objectToBind, position)
    }

    /**
     * Listeners do not take part, only the state.
     */
    override fun equals(other: Any?) = other is FeedbackTypeBindingModel_ && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + (item?.hashCode() ?: 0)
}
