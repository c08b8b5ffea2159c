/*
 * Runs submitted suspend blocks one at a time, in submission order, on the default dispatcher.
 * Each block becomes a lazy job in a main-thread scope and is sent into a channel. A collector
 * started at construction joins each job in turn, which starts it and waits for it to finish
 * before taking the next. Failures are logged by the handler, and because join returns even for a
 * failed job, the queue keeps going.
 */
package com.tormeria.sdk.ble.utils

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class JobQueue {
    private val channel = MainScope()
    /**
     * The buffer is unbounded, so trySend never drops a job or fails.
     */
    private val events = Channel<Job>(Channel.UNLIMITED)
    private val scope = ExceptionHandler() + Dispatchers.Default

    fun enqueue(job: suspend CoroutineScope.() -> Unit) {
        // The lock keeps creation and sending together, so channel order matches call order across
        // threads.
        synchronized(this) {
            val newJob = channel.launch(context = scope, start = CoroutineStart.LAZY, block = job)
            events.trySend(newJob)
        }
    }

    init {
        // Jobs are started lazily and joined one after another, so they run in order
        events.receiveAsFlow().onEach { it.join() }.flowOn(Dispatchers.Default).launchIn(channel)
    }

    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.i("JobQueue", "error: ${exception.message}")
        }


    }
}
