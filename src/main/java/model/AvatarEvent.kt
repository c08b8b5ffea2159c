package model

/** The watch asked for the user's avatar: its sn and the avatar slot it wants. */
data class AvatarEvent(val sn: String?, val index: Int)
