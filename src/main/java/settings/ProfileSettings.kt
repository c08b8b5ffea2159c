package settings

/** The watch's notification switches: four general ones, and hide content, red dot and notify. */
class ProfileSettings {
    var firstSwitch = false
    var secondSwitch = false
    var thirdSwitch = false
    var fourthSwitch = false
    var hideContentSwitch = false
    var redPointSwitch = false
    var notifySwitch = false

    // The names the watch's report (0xEA 0x72) sets them under.
    var secondFlag by this::hideContentSwitch
    var thirdFlag by this::redPointSwitch
    var fourthFlag by this::notifySwitch
}
