package app.epoxy.models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.login2.LoginInfo

/**
 * Base of the log-in screens' rows: the row's texts and log-in state, an optional bound listener
 * (called with the row's binding after each bind), and handlers a screen sets in a `controller`
 * block (back, switch, clear, get code, focus, done), wired to the row's views on bind.
 */
abstract class LoginRowModel<M : LoginRowModel<M>>(private val layout: Int) :
    DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    var info: LoginInfo? = null
    var rowText: CharSequence? = null
    var rowSubtitle: CharSequence? = null
    var enabledRow = true
    var rowVisible = true
    var boundListener: OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>? = null
    private var controllerBlock: ((M) -> Unit)? = null

    var onBack: (() -> Unit)? = null
    var onSwitch: (() -> Unit)? = null
    var onClear: (() -> Unit)? = null
    var onGetCode: (() -> Unit)? = null
    var onFocus: (() -> Unit)? = null
    var onDone: (() -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val self: M get() = this as M

    init {
        // Epoxy controllers take only models with ids; a screen may give its own.
        id(javaClass.name)
    }

    private fun set(change: M.() -> Unit): M {
        onMutation()
        change(self)
        return self
    }

    override fun getDefaultLayout(): Int = layout

    fun defaultId(): M = set { id(javaClass.name) }
    fun item(info: LoginInfo?): M = set { this.info = info }
    fun setItem(info: LoginInfo?): M = item(info)
    fun info(info: LoginInfo?): M = item(info)
    fun loginInfo(info: LoginInfo?): M = item(info)
    fun loginInfo(): LoginInfo = info ?: LoginInfo()
    fun item(): LoginInfo = loginInfo()
    fun text(text: CharSequence?): M = set { rowText = text }
    fun setText(text: CharSequence?): M = text(text)
    fun title(title: CharSequence?): M = text(title)
    fun setTitle(title: CharSequence?): M = text(title)
    fun content(content: CharSequence?): M = text(content)
    fun buttonText(text: CharSequence?): M = text(text)
    fun subtitle(subtitle: CharSequence?): M = set { rowSubtitle = subtitle }
    fun hint(hint: CharSequence?): M = subtitle(hint)
    fun setHint(hint: CharSequence?): M = subtitle(hint)
    fun tip(tip: CharSequence?): M = subtitle(tip)
    fun setEnabled(enabled: Boolean): M = set { enabledRow = enabled }
    /** A hidden row stays in the list with its view gone (Epoxy controllers take no hidden models). */
    fun visible(visible: Boolean): M = set { rowVisible = visible }
    fun setVisible(visible: Boolean): M = visible(visible)

    /** The listener gets this row and its binding after every bind. */
    @Suppress("UNCHECKED_CAST")
    fun clickListener(listener: OnModelBoundListener<*, *>?): M =
        set { boundListener = listener as OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>? }
    fun setClickListener(listener: OnModelBoundListener<*, *>?): M = clickListener(listener)
    fun callback(listener: OnModelBoundListener<*, *>?): M = clickListener(listener)
    fun listener(listener: OnModelBoundListener<*, *>?): M = clickListener(listener)

    /** [block] runs on each bind and sets this row's handlers (onBack, onClear ...). */
    fun controller(block: (M) -> Unit): M = set { controllerBlock = block }
    fun clickListener(block: (M) -> Unit): M = controller(block)
    fun onBack(handler: () -> Unit) { onBack = handler }
    fun onSwitch(handler: () -> Unit) { onSwitch = handler }
    fun onClear(handler: () -> Unit) { onClear = handler }
    fun onGetCode(handler: () -> Unit) { onGetCode = handler }
    fun onFocus(handler: () -> Unit) { onFocus = handler }
    fun onDone(handler: () -> Unit) { onDone = handler }

    /** Shows this row's values in its views. */
    protected abstract fun bindViews(binding: ViewDataBinding)

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        controllerBlock?.invoke(self)
        binding.root.visibility = if (rowVisible) android.view.View.VISIBLE else android.view.View.GONE
        bindViews(binding)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, boundObject: DataBindingHolder, position: Int) {}

    override fun handlePostBind(boundObject: DataBindingHolder, position: Int) {
        boundListener?.onModelBound(this, boundObject, position)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoginRowModel<*> || !super.equals(other)) return false
        return info == other.info && rowText?.toString() == other.rowText?.toString() &&
            rowSubtitle?.toString() == other.rowSubtitle?.toString() && enabledRow == other.enabledRow &&
            rowVisible == other.rowVisible && (boundListener == null) == (other.boundListener == null)
    }

    override fun hashCode(): Int =
        listOf(super.hashCode(), info, rowText?.toString(), rowSubtitle?.toString(), enabledRow, rowVisible, boundListener != null).hashCode()
}
