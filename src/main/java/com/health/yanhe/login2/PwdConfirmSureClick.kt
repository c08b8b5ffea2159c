/*
 * Handles a press of the confirm button. It checks the item, hides the keyboard, tests both
 * passwords against one strength pattern and against each other, and shows a toast for each
 * rejection. When both pass, it posts the new password under a dialog the user cannot dismiss. On
 * success it stores the returned user, routes to the gender or home screen based on birth, starts
 * data sync and finishes the activity.
 */
package com.health.yanhe.login2

import com.health.yanhe.net.SerializationConverter
import app.epoxy.models.LoginButtonItemBindingModel_ as LoginSureEpoxyModel
import com.drake.net.utils.scopeDialog
import com.blankj.utilcode.util.ToastUtils
import com.drake.net.Post
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks
import app.thread.MainThreadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.calendar.ErrorHandlers
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

/**
 * It implements () -> Unit, so onNextClick builds one per press and calls it at once.
 */
class PwdConfirmSureClick(
    private val model: LoginSureEpoxyModel,
    private val fragment: PwdConfirmFragment
) : () -> Unit {
    override fun invoke() {
        // An invalid item returns silently, with no toast and no keyboard change.
        if (!model.item().isValid) {
            return
        }
        fragment.hideKeyboard()
        // Each trimmed password needs 8 to 16 characters with at least one digit, one lowercase
        // and one uppercase letter. "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase
        // letter, and "Ab1" is too short.
        if (Pattern.matches(
                "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}\$",
                model.item().password.trim()
            ) && Pattern.matches(
                "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}\$",
                model.item().confirmPassword.trim()
            )
        ) {
            // Both values are compared after trimming, so "Abcdefg1 " matches "Abcdefg1".
            if (model.item().password.trim() != model.item().confirmPassword.trim()) {
                val message = fragment.getString(R.string.password_confirm_fial)
                // The text is resolved first, and the toast is posted to the main thread.
                MainThreadHelper.post { ToastUtils.showShort(message) }
                return
            }

            val loginInfo = model.item()
            fragment.scopeDialog(cancelable = false) {
                val user = Post<UserBean.User>("yhe/user/password/change") {
                    converter = SerializationConverter()
                    var nickname = loginInfo.userName
                    // An empty userName falls back to fallbackName.
                    if (nickname.isEmpty()) {
                        nickname = loginInfo.fallbackName
                    }
                    val kvs = hashMapOf(
                        "userName" to nickname,
                        "password" to loginInfo.password.trim(),
                    )
                    json(kvs)
                }.await()
                withContext(Dispatchers.IO) {
                    UserHelper.setUser(user)
                    val currentUser = UserHelper.currentUser
                    // If no user is stored, navigation and sync are skipped, but the activity
                    // still finishes.
                    if (currentUser != null) {
                        if (currentUser.birth.isEmpty()) {
                            ARouter.getInstance().build("/Splash/gender")
                                .withString("h5_target_router", fragment.sourceName)
                                .navigation()
                        } else {
                            ARouter.getInstance().build("/Main/home")
                                .withString("h5_target_router", fragment.sourceName)
                                .navigation()
                        }
                        //数据同步服务
                        DataSyncTasks.start(currentUser.currentVipView?.hasVip == true)
                    }
                    fragment.activity?.finish()
                }
            }.catch {
                // Coroutine cancellation goes unreported, and every other failure reaches the
                // shared message handler.
                if (it !is CancellationException) {
                    ErrorHandlers.messageErrorHandler.onError(it)
                }
            }
        } else {
            // This toast is shown when either password fails the pattern.
            val message = fragment.getString(R.string.FA0187)
            MainThreadHelper.post { ToastUtils.showShort(message) }
            return
        }
    }

}
