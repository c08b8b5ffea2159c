/*
 * Ignores the clicked model, view and position and opens the same ARouter path, using the
 * fragment's context.
 */
package callback

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.alibaba.android.arouter.launcher.ARouter
import androidx.fragment.app.Fragment
import models.ItemHomeSuggestBindingModel_

/** The device tab's "suggestions and feedback" card opens the feedback page. */
class SuggestCallback(private val fragment: Fragment) :
    OnModelClickListener<ItemHomeSuggestBindingModel_, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onClick(
        model: ItemHomeSuggestBindingModel_,
        parentView: DataBindingEpoxyModel.DataBindingHolder,
        clickedView: android.view.View,
        position: Int
    ) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        ARouter.getInstance().build("/feedback/home").navigation(fragment.requireContext())
    }
}
