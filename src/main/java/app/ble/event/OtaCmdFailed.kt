package app.ble.event

/** The watch turned a package's info request down: the flag it answered. */
data class OtaCmdFailed(val cmd: Byte)
