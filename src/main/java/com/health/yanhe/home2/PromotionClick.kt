/*
 * Opens a promotion by passing the bound view's context and the item's code and url to
 * ActivityRouter.navigate.
 */
package com.health.yanhe.home2

import app.epoxy.models.HomeHealthPromotionItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.router.ActivityRouter

internal class PromotionClick(
    private val view: DataBindingEpoxyModel.DataBindingHolder,
    private val model: HomeHealthPromotionItemModel
) : () -> Unit {
    override fun invoke() {
        val context = view.dataBinding.root.context
        ActivityRouter.navigate(
            context,
            model.item.code,
            model.item.url
        )
    }
}
