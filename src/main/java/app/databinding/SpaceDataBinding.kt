/*
 * Binds one integer variable, a height, onto the layout params of a single Space view. Setting the
 * variable marks a dirty bit and requests a rebind. executeBindings takes and clears the dirty
 * bits under the lock, then writes the height if any bit was set.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R

class SpaceDataBinding(
    bindingComponent: DataBindingComponent?,
    root: View
) : BaseSpaceDataBinding(bindingComponent, root) {



    /**
     * Bit 0x1 means the height changed and 0x2 means invalidateAll; init's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val space: Space

    init{
        val bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1,
            null, null)
        this.space = bindings[0] as Space
        this.space.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (65 == variableId) {
            // Only variable id 65 is accepted, and a null or non-Int value throws at this cast.
            this.height = variable as Int
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(65)
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val height = this.height


        // Mask 0x3 covers both bits. For example, setVariable(65, 48) sets flag 0x1 and then gives
        // the Space a 48-pixel height.
        if ((dirtyFlags and 0x3L) != 0L) {

                val viewParams = this.space.layoutParams as ViewGroup.LayoutParams

                viewParams.height = height
                this.space.layoutParams = viewParams
        }
    }



    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }


}
