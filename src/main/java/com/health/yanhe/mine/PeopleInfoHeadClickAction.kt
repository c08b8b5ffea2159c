/*
 * Click handler for the avatar row: opens the popup chosen by the row item's type.
 */
package com.health.yanhe.mine

import app.epoxy.models.UserInfoItemHeadModel_

internal class PeopleInfoHeadClickAction(
    private val activity: PeopleInfoActivity,
    private val model: UserInfoItemHeadModel_
) : () -> Unit {

    override fun invoke() {
        activity.showPopupByType(model.item().type)
    }
}
