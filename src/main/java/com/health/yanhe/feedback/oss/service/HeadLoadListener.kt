/*
 * Turns a Glide file download into a coroutine result, resuming the waiting continuation with the
 * downloaded File or with the load error.
 */
package com.health.yanhe.feedback.oss.service

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlinx.coroutines.CancellableContinuation

class HeadLoadListener(private val cont: CancellableContinuation<Result<File>>) : RequestListener<File> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>,
        isFirstResource: Boolean
    ): Boolean {
        // A null GlideException becomes a generic Throwable so the failure always has a cause, and
        // returning true tells Glide the event was handled, so it is not passed on to the target.
        cont.resume(Result.failure(e ?: Throwable("head error")), null)
        return true
    }

    override fun onResourceReady(
        resource: File, model: Any,
        target: Target<File>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        cont.resume(Result.success(resource), null)
        return true
    }

}
