package protocol

/** Posted on the EventBus when the user accepts the privacy agreement. */
class ProtocolAgreedEvent
