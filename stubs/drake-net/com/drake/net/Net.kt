// Stand-in for the drake Net library: Get/Post start the request on Dispatchers.IO in the calling scope.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    // Unlike the library, which binds the request's group to the calling coroutine's exception
    // handler, this stub never sets group, so it stays null.
    UrlRequest().run {
        setPath(path)
        method = Method.GET
        if (tag != null) this.tag = tag
        block?.invoke(this)
        execute<M>(typeOf<M>())
    }
}

inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    BodyRequest().run {
        setPath(path)
        method = Method.POST
        if (tag != null) this.tag = tag
        block?.invoke(this)
        execute<M>(typeOf<M>())
    }
}
