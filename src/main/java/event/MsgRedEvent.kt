/*
 * Pairs a Boolean flag with an Int count; both arguments are required because neither has a
 * default.
 */
package event

data class MsgRedEvent(val show:Boolean,val count:Int)
