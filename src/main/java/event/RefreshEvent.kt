package event

/** Posted when the VIP state may have changed, so the screens showing it load it again. */
class RefreshEvent
