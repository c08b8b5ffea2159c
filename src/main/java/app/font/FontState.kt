/*
 * Immutable Mavericks state for a font transfer: download and send counters, file size, state,
 * progress and timing fields. formatDuration turns a span in milliseconds into display text.
 */
package app.font

import com.airbnb.mvrx.MavericksState

data class FontState(
    val currentDownload:Long = 0,
    val currentSend:Long = 0,
    val fileSize:Long = 0,
    val state:Int = -1,
    val progress:Int = 0,
    val progressType:Int = 0,
    val startTime:Long = 0,
    val endTime:Long = 0,
    val remindTime: Long = -1,

):MavericksState{

    fun formatDuration(duration: Long):String{
        // Example: 125000 gives millis 125, minutes 2 and seconds 5, so the text is "2min5s".
        // 45000 gives "45s", and anything under 1000 gives "0s".
        val millis = duration / 1000
        val minutes = millis/60
        val seconds = millis%60
        return if(minutes == 0L){
            "%ds".format(seconds)
        }else{
            "%dmin%ds".format(minutes, seconds)
        }
    }
}
