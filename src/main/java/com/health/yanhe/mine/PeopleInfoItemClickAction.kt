/*
 * Routes a tap on a profile row by its item type. Sex, height and head open the activity's bottom
 * sheets, birthday shows the prebuilt picker, weight navigates to a route, and nick opens the
 * nickname screen for a result; other types do nothing.
 */
package com.health.yanhe.mine

import android.content.Intent
import app.util.SportHelpers
import app.epoxy.models.UserInfoItemBindingModel_

internal class PeopleInfoItemClickAction(
    private val model: UserInfoItemBindingModel_,
    private val activity: PeopleInfoActivity
) : () -> Unit {

    override fun invoke() {

        when (model.item().type) {
            UserItemType.sex -> {
                activity.showPopupByType(model.item().type)
            }

            UserItemType.nick -> {
                // The nickname sent along is the entered value, or the displayed value when
                // nothing was entered; request code 2 is what onActivityResult matches.
                var intent = Intent(activity, NickNameActivity::class.java)
                val nick = model.item().inputValue
                intent.putExtra(
                    "nick_name",
                    if (nick.isEmpty()) model.item().displayValue else nick
                )
                activity.startActivityForResult(
                    intent,
                    2
                )
            }

            UserItemType.weight -> {
                SportHelpers.navigateToRoute("/weight/home")
            }

            UserItemType.birthday -> {
                activity.birthdayPicker?.show()
            }

            UserItemType.height -> {
                activity.showPopupByType(model.item().type)
            }

            UserItemType.head -> {
                activity.showPopupByType(model.item().type)
            }

            else -> {}
        }
    }
}
