/*
 * Click callback that passes the model's item to fragment.handleItemClick. item() is read at click
 * time.
 */
package com.health.yanhe.login2

import app.epoxy.models.LoginCodeItemBindingModel_ as LoginItemModel

// 页面某项被点击时的回调
internal class ItemClickAction(
    private val fragment: CodeConfirmFragment,
    private val model: LoginItemModel
) : () -> Unit {
    override fun invoke() {
        fragment.handleItemClick(model.item())
    }
}
