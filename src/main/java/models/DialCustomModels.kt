/*
 * Provides the custom watch-face page's rows as Epoxy models that share one base class. The base
 * class keeps each builder call typed as the concrete row, runs a bound listener after every bind,
 * and fills views by hand from a subclass's bind(root). Equality adds each row's data() to Epoxy's
 * own checks, so only a change in what a row shows makes Epoxy rebind it. The preview, time-style,
 * time-position and button rows read a CustomWatchFaceState, and the ModelCollector builders at
 * the end create a row, apply the caller's block and add it.
 */
package models

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.dial.callbacks.ColorItem
import app.dial.callbacks.CustomWatchFaceState
import app.dial.callbacks.FontItem
import app.dial.callbacks.PicItem
import app.dial.callbacks.TimePositionItem
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R

/**
 * The custom face page's rows, shaped as Epoxy's generated models: id(...) and onBind(...) keep the
 * row's type, the bound listener runs after each bind, and a row rebinds when its data changes.
 */
abstract class DialCustomRowModel<M : DialCustomRowModel<M>>(private val layout: Int) : DataBindingEpoxyModel(),
    GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Set by onBind and invoked in handlePostBind; null means nothing runs after a bind.
     */
    private var boundListener: ((M, DataBindingHolder, Int) -> Unit)? = null

    /**
     * The cast holds only while every subclass passes itself as M, as each class below does.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun self() = this as M

    /**
     * A later call replaces the earlier listener, so only one post-bind listener exists per model.
     */
    fun onBind(listener: (M, DataBindingHolder, Int) -> Unit): M = self().also { boundListener = listener }

    /**
     * Both id overloads return M rather than EpoxyModel, so a chain such as id("x").state(s) keeps
     * the subclass's setters in reach.
     */
    override fun id(key: CharSequence?): M = self().also { super.id(key) }

    override fun id(vararg ids: Number?): M = self().also { super.id(*ids) }

    override fun getDefaultLayout() = layout

    /**
     * GeneratedModel requires this hook; these rows do nothing before binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    /**
     * Runs after bind(root), so the listener sees views already filled and may adjust them
     * further.
     */
    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        boundListener?.invoke(self(), objectToBind, position)
    }

    /**
     * No binding variables are set; every view is filled through findViewById in the subclass's
     * bind.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) = bind(binding.root)

    /** What the row shows; rows with equal data and id are the same row. */
    protected abstract fun data(): Any?

    protected abstract fun bind(root: View)

    /**
     * super.equals keeps Epoxy's id and layout checks; data() then decides whether visible content
     * changed.
     */
    override fun equals(other: Any?) = other is DialCustomRowModel<*> && super.equals(other) && other.data() == data()

    /**
     * data() may be null, and Kotlin's Any?.hashCode() gives 0 in that case.
     */
    override fun hashCode() = 31 * super.hashCode() + data().hashCode()
}

/** The dial as it will look: the picked picture, the time in the picked colour and style. */
class DialCustomPreviewBindingModel_ : DialCustomRowModel<DialCustomPreviewBindingModel_>(R.layout.dial_custom_preview) {
    /**
     * An empty default state until state(...) is called, so bind never sees null.
     */
    private var state = CustomWatchFaceState()
    fun state(state: CustomWatchFaceState) = self().also { this.state = state }
    fun state() = state
    /**
     * Zeroing progress and installState makes two states that differ only in install progress
     * compare equal, so progress ticks do not rebind the preview.
     */
    override fun data() = state.copy(progress = 0, installState = 0)
    override fun bind(root: View) {
        // The add tile is excluded; the first selected real picture becomes the background.
        val pic = state.picList.firstOrNull { !it.isAdd && it.selected }
        val background = root.findViewById<ImageView>(R.id.iv_bg)
        // With no picture, the drawable is cleared so a recycled view does not keep an earlier
        // background.
        if (pic == null) background.setImageDrawable(null) else Glide.with(root.context).load(pic.path).into(background)
        // Applied only when some colour is selected. toInt() gives the Int colour setColorFilter
        // takes; for example, a Long of 0xFFFF0000 becomes -65536, which has the same ARGB bits.
        state.colors.firstOrNull { it.selected }?.let { root.findViewById<ImageView>(R.id.iv_time_style).setColorFilter(it.color.toInt()) }
    }
}

/** One of the picked pictures; the picked one is framed. */
class DailCustomPicItemBindingModel_ : DialCustomRowModel<DailCustomPicItemBindingModel_>(R.layout.dail_custom_pic_item) {
    private var pic = PicItem()
    fun pic(pic: PicItem) = self().also { this.pic = pic }
    fun pic() = pic
    override fun data() = pic
    override fun bind(root: View) {
        Glide.with(root.context).load(pic.path).into(root.findViewById<ImageView>(R.id.iv_pic))
        // The root's selected state is what marks the picked tile.
        root.isSelected = pic.selected
        // The delete button is hidden on the selected picture and shown on every other one.
        root.findViewById<View>(R.id.iv_delete).visibility = if (pic.selected) View.GONE else View.VISIBLE
    }
}

/** One colour for the time; the picked one is ringed. */
class DialCustomColorItemBindingModel_ : DialCustomRowModel<DialCustomColorItemBindingModel_>(R.layout.dial_custom_color_item) {
    private var color = ColorItem()
    fun color(color: ColorItem) = self().also { this.color = color }
    fun color() = color
    override fun data() = color
    override fun bind(root: View) {
        // The swatch is painted with the item's colour, narrowed to Int as in the preview.
        root.findViewById<View>(R.id.v_color).setBackgroundColor(color.color.toInt())
        root.isSelected = color.selected
    }
}

/** The three time styles; the picked one is shown in full, the others faded. */
class DialCustomTimeStyleBindingModel_ : DialCustomRowModel<DialCustomTimeStyleBindingModel_>(R.layout.dial_custom_time_style) {
    /**
     * Stored by state(...), but data() does not read it, so a new state alone does not rebind this
     * row.
     */
    private var state = CustomWatchFaceState()
    /**
     * Three slots filled by style1, style2 and style3; index 0 to 2 matches the view ids in bind.
     */
    private val styles = arrayOf(FontItem(), FontItem(), FontItem())
    fun state(state: CustomWatchFaceState) = self().also { this.state = state }
    fun style1(item: FontItem) = self().also { styles[0] = item }
    fun style2(item: FontItem) = self().also { styles[1] = item }
    fun style3(item: FontItem) = self().also { styles[2] = item }
    /**
     * A copy as a list, so equality compares the three items in order.
     */
    override fun data() = styles.toList()
    override fun bind(root: View) {
        // The selected style gets alpha 1 and the others 0.4; any number of styles may be
        // selected, and each is drawn solid.
        listOf(R.id.iv_time_style1, R.id.iv_time_style2, R.id.iv_time_style3).forEachIndexed { i, id ->
            root.findViewById<View>(id).alpha = if (styles[i].selected) 1f else 0.4f
        }
    }
}

/** Where the time sits: top, centre or bottom; the picked one is bold. */
class DialCustomTimePositionBindingModel_ : DialCustomRowModel<DialCustomTimePositionBindingModel_>(R.layout.dial_custom_time_position) {
    private var state = CustomWatchFaceState()
    /**
     * Slots 0, 1 and 2 are top, centre and bottom, matching the view order in bind.
     */
    private val positions = arrayOf(TimePositionItem(), TimePositionItem(), TimePositionItem())
    fun state(state: CustomWatchFaceState) = self().also { this.state = state }
    fun positionTop(item: TimePositionItem) = self().also { positions[0] = item }
    fun positionCenter(item: TimePositionItem) = self().also { positions[1] = item }
    fun positionBottom(item: TimePositionItem) = self().also { positions[2] = item }
    /**
     * Like the styles, only the three positions take part in equality; state does not.
     */
    override fun data() = positions.toList()
    override fun bind(root: View) {
        // A null typeface with a style keeps the default family and switches only between bold and
        // normal.
        listOf(R.id.tv_position_top, R.id.tv_position_center, R.id.tv_position_bottom).forEachIndexed { i, id ->
            root.findViewById<TextView>(id).setTypeface(null, if (positions[i].selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}

/** A section title. */
class CommonTitleItem58BindingModel_ : DialCustomRowModel<CommonTitleItem58BindingModel_>(R.layout.common_title_item58) {
    /**
     * An empty title binds an empty text.
     */
    private var title = ""
    fun title(title: String) = self().also { this.title = title }
    override fun data() = title
    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.tv_title).text = title
    }
}

/** The install button: its text, or "Installing n%" while the dial goes to the watch, "Installed" after. */
class CommonBtnItemCustomDialBindingModel_ : DialCustomRowModel<CommonBtnItemCustomDialBindingModel_>(R.layout.common_btn_item_custom_dial) {
    /**
     * Unlike the preview, the full state, progress included, is part of data(), so every progress
     * change rebinds the button.
     */
    private var state = CustomWatchFaceState()
    private var text = ""
    private var enabled = false
    fun state(state: CustomWatchFaceState) = self().also { this.state = state }
    fun state() = state
    fun text(text: String) = self().also { this.text = text }
    fun enabled(enabled: Boolean) = self().also { this.enabled = enabled }
    fun enabled() = enabled
    /**
     * A change in state, text or enabled makes the row unequal and rebinds it.
     */
    override fun data() = listOf(state, text, enabled)
    override fun bind(root: View) {
        val context = root.context
        // installState 0 or 1 shows the first string followed by the progress, so progress 35
        // gives that string plus "35%"; 2 shows the second string; any other value shows the
        // caller's text.
        root.findViewById<TextView>(R.id.button_text).text = when (state.installState) {
            0, 1 -> context.getString(R.string.FA0389) + state.progress + "%"
            2 -> context.getString(R.string.FA0390)
            else -> text
        }
        // Disabling both blocks clicks and halves the opacity.
        root.isEnabled = enabled
        root.alpha = if (enabled) 1f else 0.5f
    }
}

/**
 * Each builder creates a fresh model, runs the caller's block on it to set id and data, and adds
 * it to the collector.
 */
fun ModelCollector.dialCustomPreview(block: DialCustomPreviewBindingModel_.() -> Unit) =
    add(DialCustomPreviewBindingModel_().apply(block))

fun ModelCollector.dialCustomTimeStyle(block: DialCustomTimeStyleBindingModel_.() -> Unit) =
    add(DialCustomTimeStyleBindingModel_().apply(block))

fun ModelCollector.dialCustomTimePosition(block: DialCustomTimePositionBindingModel_.() -> Unit) =
    add(DialCustomTimePositionBindingModel_().apply(block))

fun ModelCollector.commonTitleItem58(block: CommonTitleItem58BindingModel_.() -> Unit) =
    add(CommonTitleItem58BindingModel_().apply(block))

fun ModelCollector.commonBtnItemCustomDial(block: CommonBtnItemCustomDialBindingModel_.() -> Unit) =
    add(CommonBtnItemCustomDialBindingModel_().apply(block))
