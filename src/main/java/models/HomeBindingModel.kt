package models

import android.view.View
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * What the Epoxy processor generates for a data-binding layout, shared by the device tab's models:
 * each variable is kept under its BR id and pushed to the binding on bind. Values take part in
 * equals/hashCode (click listeners only by presence), so a changed value rebinds the row.
 */
abstract class HomeBindingModel<M : HomeBindingModel<M>>(private val layout: Int) : DataBindingEpoxyModel() {
    private val values = linkedMapOf<Int, Any?>()
    private val listeners = linkedMapOf<Int, View.OnClickListener?>()

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as M

    protected fun value(id: Int, value: Any?): M {
        onMutation()
        values[id] = value
        return self()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> value(id: Int): T = values[id] as T

    protected fun listener(id: Int, listener: OnModelClickListener<M, DataBindingHolder>?): M {
        onMutation()
        listeners[id] = listener?.let { WrappedEpoxyModelClickListener(it) }
        return self()
    }

    override fun getDefaultLayout() = layout

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        values.forEach { (id, value) -> binding.setVariable(id, value) }
        listeners.forEach { (id, listener) -> binding.setVariable(id, listener) }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeBindingModel<*> || other.javaClass != javaClass || !super.equals(other)) return false
        return values == other.values && listeners.mapValues { it.value != null } == other.listeners.mapValues { it.value != null }
    }

    override fun hashCode() = 31 * (31 * super.hashCode() + values.hashCode()) + listeners.mapValues { it.value != null }.hashCode()

}
