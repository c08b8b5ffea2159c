package settings

/** The watch's workout switches: four general ones, and auto pause, start and end reminders, key pause. */
class AlarmFlags {
    var firstSwitch = false
    var secondSwitch = false
    var thirdSwitch = false
    var fourthSwitch = false
    var autoPauseSwitch = false
    var startRemindSwitch = false
    var endRemindSwitch = false
    var keyPauseSwitch = false
}
