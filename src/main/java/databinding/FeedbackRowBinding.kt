/*
 * Base for feedback rows. Subclasses call changed after changing their data, which sets the dirty
 * flag and requests a rebind; executeBindings then clears the flag and calls draw.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** What the feedback screen's row bindings share: no observable fields; each row draws itself in [draw]. */
abstract class FeedbackRowBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    private var dirty = true

    init {
        root.tag = null
        setRootTag(root)
    }

    protected abstract fun draw()

    protected fun changed() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun executeBindings() {
        // Clearing before draw means a changed call made while draw runs keeps the flag set, so
        // another rebind stays pending.
        synchronized(this) { dirty = false }
        draw()
    }

    override fun invalidateAll() = changed()
    override fun hasPendingBindings() = synchronized(this) { dirty }
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
