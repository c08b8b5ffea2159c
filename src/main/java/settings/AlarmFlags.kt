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

    // The names the watch's report (0xEA 0x01) sets them under, in the app's frame order.
    var firstFlag by this::autoPauseSwitch
    var secondFlag by this::startRemindSwitch
    var thirdFlag by this::endRemindSwitch
    var fourthFlag by this::keyPauseSwitch
}
