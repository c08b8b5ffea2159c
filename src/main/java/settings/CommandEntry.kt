package settings

/** An entry of a watch's command history (DeviceSettings.commandHistory), as the watch's contact report reads it. */
class CommandEntry
