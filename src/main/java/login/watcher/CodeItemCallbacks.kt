/*
 * Serves as an Epoxy listener for two model types. When a LoginCodeItemModel is unbound, it
 * empties the binding's editCode field so a reused view starts blank. Binding a LoginListItemModel
 * does nothing.
 */
package login.watcher

import com.health.yanhenew.databinding.LoginCodeItemBinding
import app.epoxy.models.LoginCodeItemBindingModel_ as LoginCodeItemModel
import app.epoxy.models.LoginTitleItemBindingModel_ as LoginListItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener

class CodeItemCallbacks : OnModelUnboundListener<LoginCodeItemModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelBoundListener<LoginListItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Clears the code field; the cast throws if view.dataBinding is not a LoginCodeItemBinding.
     */
    override fun onModelUnbound(model: LoginCodeItemModel, view: DataBindingEpoxyModel.DataBindingHolder) {
        val binding = view.dataBinding
        (binding as LoginCodeItemBinding).editCode.setText("")
    }

    override fun onModelBound(model: LoginListItemModel, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // Nothing to do for this item.
    }

    /**
     * Both fields are separate instances with the same behavior, so either can be passed as the
     * unbound or the bound listener.
     */
    companion object {
        val clearTextCallback = CodeItemCallbacks()
        val noopCallback = CodeItemCallbacks()
    }
}
