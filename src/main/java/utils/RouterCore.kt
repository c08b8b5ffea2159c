package utils

import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter

/** The router behind AppHelper's route lookup and navigation: ARouter, its logger and its interceptors. */
object RouterCore {
    /** Throws InitException until ARouter is initialised. */
    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    val logger: ILogger
        get() = ARouter.logger

    @JvmStatic
    val interceptorService: InterceptorService
        get() = ARouter.getInstance().navigation(InterceptorService::class.java)
}
