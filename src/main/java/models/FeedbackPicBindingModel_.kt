/*
 * Binds one feedback picture and its delete action into the generated ItemFeedbackPicBinding.
 * Equality depends on the picture alone, so swapping the listener does not rebind the row.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.health.yanhe.doctornew.R
import databinding.ItemFeedbackPicBinding
import feedbackui.FeedBackPic

/** A picked feedback picture with its delete button (layout/item_feedback_pic.xml). */
class FeedbackPicBindingModel_ : DataBindingEpoxyModel() {
    /**
     * Must be set before pic() is read, or pic() throws.
     */
    private var pic: FeedBackPic? = null
    private var onDelClick: OnModelClickListener<FeedbackPicBindingModel_, DataBindingHolder>? = null

    fun pic(pic: FeedBackPic) = apply { this.pic = pic }
    /**
     * The !! throws a NullPointerException when no picture has been set.
     */
    fun pic() = pic!!
    fun onDelClick(listener: OnModelClickListener<FeedbackPicBindingModel_, DataBindingHolder>) = apply { onDelClick = listener }

    override fun getDefaultLayout() = R.layout.item_feedback_pic

    /**
     * The wrapper passes the model, holder and view back to the listener, and is null when no
     * listener was set.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) =
        (binding as ItemFeedbackPicBinding).bind(pic, onDelClick?.let { WrappedEpoxyModelClickListener(it) })

    /**
     * The listener is left out, so two rows with the same picture stay equal.
     */
    override fun equals(other: Any?) = other is FeedbackPicBindingModel_ && super.equals(other) && pic == other.pic

    override fun hashCode() = 31 * super.hashCode() + (pic?.hashCode() ?: 0)
}
