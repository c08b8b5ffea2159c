package models

import android.view.View
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.ThirdClassDetailItem

/** A chapter's card in the partner's class list (layout/third_class_item.xml): its cover; a tap opens the chapter. */
class ThirdClassItemBindingModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    lateinit var item: ThirdClassDetailItem
    private var clickListener: View.OnClickListener? = null
    private var onBound: OnModelBoundListener<ThirdClassItemBindingModel_, DataBindingHolder>? = null

    override fun id(key: CharSequence?): ThirdClassItemBindingModel_ = apply { super.id(key) }

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): ThirdClassItemBindingModel_ =
        apply { super.spanSizeOverride(callback) }

    fun item(item: ThirdClassDetailItem) = apply { this.item = item }

    fun clickListener(listener: View.OnClickListener) = apply { clickListener = listener }

    /** Runs each time the card is bound (the cover loads then). */
    fun visibilityStateChangedListener(listener: OnModelBoundListener<ThirdClassItemBindingModel_, DataBindingHolder>) =
        apply { onBound = listener }

    override fun getDefaultLayout() = R.layout.third_class_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.root.setOnClickListener(clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        onBound?.onModelBound(this, objectToBind, position)
    }

    override fun equals(other: Any?) = other is ThirdClassItemBindingModel_ && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}

/** The class list's footer when a page failed: a tap asks for it again (layout/third_class_retry.xml). */
class ThirdClassRetryBindingModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var onBound: OnModelBoundListener<ThirdClassRetryBindingModel_, DataBindingHolder>? = null

    init {
        id("retry")
    }

    /** The footer keeps the layout's own look: nothing to set. */
    fun defaults() = this

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): ThirdClassRetryBindingModel_ =
        apply { super.spanSizeOverride(callback) }

    fun withRetry(listener: OnModelBoundListener<ThirdClassRetryBindingModel_, DataBindingHolder>) = apply { onBound = listener }

    override fun getDefaultLayout() = R.layout.third_class_retry

    override fun setDataBindingVariables(binding: ViewDataBinding) {}

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        onBound?.onModelBound(this, objectToBind, position)
    }
}

/** The class list's row when a tag has no chapters (layout/third_list_empty.xml). */
class ThirdListEmptyBindingModel_ : DataBindingEpoxyModel() {
    init {
        id("empty")
    }

    /** The row keeps the layout's own look: nothing to set. */
    fun defaults() = this

    override fun getDefaultLayout() = R.layout.third_list_empty

    override fun setDataBindingVariables(binding: ViewDataBinding) {}
}
