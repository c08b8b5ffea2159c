package settings

/** An entry of a watch's command history (DeviceSettings.commandHistory): a contact's number, which the watch's contact-delete report matches. */
class CommandEntry(val phoneNumber: String)
