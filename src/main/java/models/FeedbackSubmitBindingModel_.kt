/*
 * Binds the feedback screen's contact-and-send row: the FeedBackState and a TextWatcher go into
 * the generated ItemFeedbackSubmitBinding, and the onBind listener runs after each bind. Only the
 * state decides equality, so Epoxy rebinds when the state changes, not when a new watcher or
 * listener is set. item() throws until item(...) has been called.
 */
package models

import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.ItemFeedbackSubmitBinding
import feedbackui.FeedBackState

/** The feedback screen's contact-and-send row (layout/item_feedback_submit.xml). */
class FeedbackSubmitBindingModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Nullable so the model can be built first, but the binding receives null if item was never
     * set.
     */
    private var item: FeedBackState? = null
    /**
     * The watcher is passed to the binding with the state on every bind.
     */
    private var listener: TextWatcher? = null
    private var onBind: OnModelBoundListener<FeedbackSubmitBindingModel_, DataBindingHolder>? = null

    fun item(item: FeedBackState) = apply { this.item = item }
    /**
     * Throws a NullPointerException when called before item(...).
     */
    fun item() = item!!
    fun listener(listener: TextWatcher) = apply { this.listener = listener }
    fun onBind(listener: OnModelBoundListener<FeedbackSubmitBindingModel_, DataBindingHolder>) = apply { onBind = listener }

    override fun getDefaultLayout() = R.layout.item_feedback_submit

    /**
     * The cast requires the layout to generate ItemFeedbackSubmitBinding, so the layout id and
     * binding type must change together.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) = (binding as ItemFeedbackSubmitBinding).bind(item, listener)

    /**
     * Nothing runs before binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    /**
     * Runs after the variables are set, so the listener can use the filled views.
     */
    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        onBind?.onModelBound(this, objectToBind, position)
    }

    /**
     * The watcher and listener are not compared, only the state.
     */
    override fun equals(other: Any?) = other is FeedbackSubmitBindingModel_ && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + (item?.hashCode() ?: 0)
}
