package com.health.yanhe.vip

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.login2.LoginTestSupport
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The shared test support (server, host, sign-in) and a screen opened by its route, for the VIP screens' tests. */
class VipTestSupport : LoginTestSupport() {
    /** Signs [account] in as a member (a VIP code redeemed) with birthday, height and weight on the server; its token. */
    fun signInMember(account: String): String {
        val token = signIn(account)
        val code = post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        post("yhe/user/complete/info", """{"birth":"326016000000","gender":"0","nheight":"172","nweight":"70"}""", token)
        return token
    }

    /** Opens [path] and runs the app until [done] holds for its screen (10 s at most). */
    inline fun <reified A : Activity> open(path: String, done: (A) -> Boolean): A {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication())
        // ARouter starts the screen from its own pool: wait for it, then for what the test needs
        val deadline = System.currentTimeMillis() + 10_000
        var activity: A? = null
        while (System.currentTimeMillis() < deadline) {
            host.run(Duration.ofMillis(50))
            activity = host.current() as? A
            if (activity != null && done(activity)) break
            Thread.sleep(50)
        }
        return activity ?: error("$path did not open")
    }
}
