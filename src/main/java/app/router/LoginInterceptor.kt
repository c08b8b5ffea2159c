/*
 * Gates ARouter navigation for the paths in loginPaths. Other routes pass straight through. A
 * gated route is first redirected through ActivityRouter until the app and then the main screen
 * report ready. After that it continues if a user is logged in, or goes to the login screen
 * otherwise.
 */
package app.router

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.user.UserHelper
import logging.Logger3

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {
    val loginPaths = listOf(
        "/web/checklogin"
    )

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        Logger3.getLogger("LoginInterceptor").log("postcard process: ${postcard?.path} app ${ActivityRouter.appReady} main ${ActivityRouter.mainReady}")
        if (!loginPaths.contains(postcard?.path)) { //非登录相关路由
            callback?.onContinue(postcard)
            return
        }

        // On both redirect branches the callback is never invoked, so this navigation stops here
        // and ActivityRouter takes the postcard.
        if (!ActivityRouter.appReady) { //App 未初始化
            ActivityRouter.routeToApp(postcard)
            return
        }

        if (!ActivityRouter.mainReady) { //Main 未就绪
            ActivityRouter.routeToMain(postcard)
            return
        }
        if (UserHelper.isLoggedIn()) { //已登录
            callback?.onContinue(postcard)
        } else { //未登录
            val url = postcard?.extras?.getString("EXTRA_URL") ?: ""
            val promotionCode = postcard?.extras?.getString("EXTRA_PROMOTION_CODE") ?: ""
            Logger3.getLogger("AppRouterStateManger").log("postcard url: $url")
            Logger3.getLogger("AppRouterStateManger").log("postcard code: $promotionCode")
            // Missing extras default to empty strings, so promotion code P with url U gives "P|U",
            // and no extras give just "|".
            ARouter.getInstance().build("/login/home").withString("h5_target_router", "$promotionCode|$url").navigation()
        }
    }
    override fun init(context: Context?) {
    }
}
