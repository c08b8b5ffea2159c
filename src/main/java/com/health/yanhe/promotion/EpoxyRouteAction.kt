/*
 * Click action for a promotion row: it takes the context from the bound holder's root view and
 * routes by the item's code and url.
 */
package com.health.yanhe.promotion

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.router.ActivityRouter
import itemmodel.MyPromotionItemModel_

class EpoxyRouteAction(private val view: DataBindingEpoxyModel.DataBindingHolder, private val model: MyPromotionItemModel_):()->Unit {
    override fun invoke() {
        val context = view.dataBinding.root.context
        ActivityRouter.navigate(context, model.item().code, model.item().url)
    }
}
