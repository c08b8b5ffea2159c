package event

/** Asks MainActivity to (re)register the call-log observer, e.g. once READ_CALL_LOG is granted. */
class ContentEvent
