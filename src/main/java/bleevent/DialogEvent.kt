package bleevent

/** A dialog event the watch reports, handed to each [blecallback.DialogCallback]. */
class DialogEvent
