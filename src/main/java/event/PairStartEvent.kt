package event

/** Posted when the pairing screen starts its first pairing. */
class PairStartEvent
