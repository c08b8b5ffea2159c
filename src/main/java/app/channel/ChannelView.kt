/*
 * Contract for a view that processes a flow, exposes its continuation, and reports result,
 * cancellation, failure and completion.
 */
package app.channel

interface ChannelView<R> {
    fun process(flow: om.b_2?): Any?

    fun setHandler(handler: jm.l0_2)

    fun getResult(): Any?

    fun isCancelled(): Boolean

    fun getContinuation(): rl.c_2<R>

    fun fail(cause: Throwable)

    fun isDone(): Boolean
}
