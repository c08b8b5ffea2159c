package event

/** Posted when the user accepted the current user agreement version. */
class ProtocolVersionEvent
