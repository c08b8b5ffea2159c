package utils

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

/** Goes on with a navigation once every interceptor lets it pass; tells the caller when one stops it. */
class PostcardInterceptorCallback(
    private val router: ARouter,
    private val context: Context?,
    private val requestCode: Int,
    private val callback: NavigationCallback?,
    private val postcard: Postcard
) : InterceptorCallback {
    override fun onContinue(postcard: Postcard) {
        // The interceptors have run: the postcard goes on past them.
        router.navigation(context, postcard.greenChannel(), requestCode, callback)
    }

    override fun onInterrupt(exception: Throwable?) {
        callback?.onInterrupt(postcard)
    }
}
