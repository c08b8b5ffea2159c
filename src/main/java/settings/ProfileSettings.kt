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
}
