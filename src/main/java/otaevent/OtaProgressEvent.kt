package otaevent

/** A package being sent to the watch: its percent, and the milliseconds it is reckoned still to take (-1 unknown). */
data class OtaProgressEvent(val progress: Int, val remindTime: Long = -1)
