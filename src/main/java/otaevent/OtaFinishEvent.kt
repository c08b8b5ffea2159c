package otaevent

/** A package transfer to the watch has ended; the install page returns to idle. */
class OtaFinishEvent
