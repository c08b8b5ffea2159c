package login.watcher

import app.databinding.LoginCodeItemBinding
import app.epoxy.models.LoginCodeItemModel
import app.epoxy.models.LoginListItemModel
import com.airbnb.epoxy.a1_2
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.x0_2

class CodeItemCallbacks : a1_2<LoginCodeItemModel, j_2.a_2>, x0_2<LoginListItemModel, j_2.a_2> {
    /**
     * Clears the code field; the cast throws if view.a is not a LoginCodeItemBinding.
     */
    override fun b(model: LoginCodeItemModel, view: j_2.a_2) {
        val binding = view.a
        (binding as LoginCodeItemBinding).editCode.setText("")
    }

    override fun h(model: LoginListItemModel, view: j_2.a_2, position: Int) {
        // Nothing to do for this item.
    }

    companion object {
        /**
         * Both instances are of the same class and share identical behaviour.
         */
        val clearTextCallback = CodeItemCallbacks()
        val noopCallback = CodeItemCallbacks()
    }
}
