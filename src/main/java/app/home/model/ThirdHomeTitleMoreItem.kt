/*
 * Immutable holder for one title string, empty by default.
 */
package app.home.model

data class ThirdHomeTitleMoreItem(val title: String = "")
