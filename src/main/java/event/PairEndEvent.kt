package event

/** Posted when the pairing screen closes. */
class PairEndEvent
