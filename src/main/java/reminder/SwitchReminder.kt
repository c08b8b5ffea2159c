package reminder

/** The builder of the watch's switch-setting frames that SettingsOrder hands out (no frame is built through it yet). */
class SwitchReminder
