package com.health.yanhe.healthremind

/** The reminders of the health reminders page; the name goes to the repeat picker and comes back as its "type". */
enum class SettingsType {
    sit, water, look, sport, medic, book, travel;

    /** The Epoxy id of the reminder's rows. */
    fun key() = name
}
