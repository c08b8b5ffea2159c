/*
 * Declares a generic launch operation pairing a ChannelView with a flow argument.
 */
package app.channel

interface ChannelLauncher<T> {
    fun <R> launch(channel: ChannelView<in R>, flow: yl.p_2<T, rl.c_2<R>, Any?>)
}
