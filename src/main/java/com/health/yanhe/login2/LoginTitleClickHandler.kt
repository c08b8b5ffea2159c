/*
 * Serves one of two roles, depending on what its two untyped fields hold. When used as a bound
 * listener, action is a title model and owner a CodeConfirmFragment; the title view's text is
 * rebuilt as a spannable, with the fragment appending its parts for that model. When used as a
 * click listener, action is a no-argument function and owner an Activity; the function runs and
 * then the keyboard is hidden. Note that LoginTitleItemBindingModelBuilder is only an import alias
 * of LoginTitleItemBindingModel_.
 */
package com.health.yanhe.login2

import android.app.Activity
import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhenew.databinding.LoginTitleItemBinding
import keyboard.KeyboardHelper
import app.epoxy.models.LoginTitleItemBindingModel_ as LoginTitleItemBindingModelBuilder
import app.epoxy.models.LoginTitleItemBindingModel_
import com.itxca.spannablex.spannable as buildText

/**
 * Sets the title text of the code confirm screen when bound, and runs the
 * given hide action on click.
 */
class LoginTitleClickHandler(@JvmField val action: Any, @JvmField val owner: Any) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    View.OnClickListener {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val titleBuilder = action as LoginTitleItemBindingModelBuilder
        val fragment = owner as CodeConfirmFragment
        val titleModel = model as LoginTitleItemBindingModel_
        val viewBinding = boundObject.dataBinding as LoginTitleItemBinding
        // The text is rebuilt on every bind, so it always reflects the model currently bound to
        // this view.
        viewBinding.tvTitle.text = titleBuilder.buildText { fragment.appendTitle(titleModel) }
    }

    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        val hideAction = action as () -> Unit
        val activity = owner as Activity
        // The hide action runs before the keyboard is hidden for the owning activity.
        hideAction()
        KeyboardHelper.hide(activity)
    }
}
