/*
 * Wires Epoxy data-binding items of several login fragments to their click handlers, and also
 * turns a captcha result into a callback. As an OnModelBoundListener, the integer kind picks the
 * fragment that target is cast to and the binding the holder must carry, then sets click handlers
 * that call back into that fragment. As the captcha success listener, target is instead cast to a
 * nullable function that receives the parsed CaptChaSuccess. Every cast is unchecked, so the kind
 * given at construction must match both the target's type and the bound item's binding, or a
 * ClassCastException is thrown at bind time.
 */
package com.health.yanhe.login2

import android.app.Activity
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.health.yanhe.module.response.CaptChaSuccess
import com.health.yanhenew.databinding.LoginCodeCountdownItemBinding
import com.health.yanhenew.databinding.LoginTitleRightItemBinding
import com.health.yanhenew.databinding.LoginUserPrivateItemBinding
import logging.Logger3 as Logger
import app.epoxy.models.LoginButtonItemBindingModel_
import app.epoxy.models.LoginCodeCountdownItemBindingModel_
import util.JsonHolder
import util.onClick

/**
 * Model-bound listener shared by several login screens; [kind] selects which
 * fragment [target] is. Also serves as the captcha success callback, where
 * [target] is the listener that receives the parsed result.
 */
class LoginEpoxyCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    AlicomCaptcha4Client.OnSuccessListener {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // Kinds 0 to 3 each name a fixed fragment; any other value, negative or large, falls to
        // the else branch and must be a PwdConfirmFragment.
        when (kind) {
            0 -> {
                val fragment = target as CodeConfirmFragment
                val countdownModel = model as LoginCodeCountdownItemBindingModel_
                val viewBinding = boundObject.dataBinding as LoginCodeCountdownItemBinding
                // The retry click passes on the model this view was bound from, captured when the
                // item is bound.
                viewBinding.tvCodeRetry.onClick { fragment.onCodeRetryClick(countdownModel) }
            }

            1 -> {
                val fragment = target as EmailPwdLoginFragment
                val viewBinding = boundObject.dataBinding as LoginUserPrivateItemBinding
                // The fragment must be attached when the item is bound, because a null host
                // activity fails the cast to Activity.
                LoginUserCase.bindPrivacyItem(
                    fragment.activity as Activity,
                    viewBinding,
                    { fragment.openUserAgreement() },
                    { fragment.openPrivacyPolicy() }
                )
            }

            2 -> {
                val fragment = target as PhoneMmsLoginFragment
                val viewBinding = boundObject.dataBinding as LoginTitleRightItemBinding
                // Kinds 2 and 3 wire the title-right item the same way and differ only in the
                // fragment type.
                viewBinding.ivCloseLogin.onClick { fragment.closeLogin() }
                viewBinding.tvTitle.onClick { fragment.onTitleClick() }
            }

            3 -> {
                val fragment = target as PhonePwdLoginFragment
                val viewBinding = boundObject.dataBinding as LoginTitleRightItemBinding
                viewBinding.ivCloseLogin.onClick { fragment.closeLogin() }
                viewBinding.tvTitle.onClick { fragment.onTitleClick() }
            }

            else -> {
                val fragment = target as PwdConfirmFragment
                val buttonModel = model as LoginButtonItemBindingModel_
                // Here the whole item root takes the click, not a child view.
                boundObject.dataBinding.root.onClick { fragment.onNextClick(buttonModel) }
            }
        }
    }

    /**
     * A failed captcha does nothing; only a successful one is parsed, using the shared Gson
     * instance.
     */
    override fun onSuccess(success: Boolean, data: String?) {
        @Suppress("UNCHECKED_CAST")
        val captSuccessListener = target as ((CaptChaSuccess) -> Unit)?
        if (success) {
            try {
                // Anything thrown while parsing or inside the listener is caught and only logged,
                // so malformed data never reaches the caller.
                val result = JsonHolder.gson.fromJson(data, CaptChaSuccess::class.java)
                // A null target means the result is parsed but nobody is notified.
                captSuccessListener?.invoke(result)
            } catch (e: Throwable) {
                Logger.tag("captSuccessListener")
                    .log("CaptCha gson fail ${e.message}")
            }
        }
    }
}
