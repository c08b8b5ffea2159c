package reminder

/** The builder of the watch's other setting frames that SettingsOrder hands out (no frame is built through it yet). */
class OtherReminder
