package com.health.yanhe.vip

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.login2.LoginTestSupport
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The shared test support (server, host, sign-in) and a screen opened by its route, for the VIP screens' tests. */
class VipTestSupport : LoginTestSupport() {
    /** Opens [path] and runs the app until [done] holds for its screen (10 s at most). */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> open(path: String, done: (A) -> Boolean): A {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current() as A
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done(activity)) {
            Thread.sleep(50)
            host.run(Duration.ofMillis(50))
        }
        return activity
    }
}
