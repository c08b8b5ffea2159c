package com.health.yanhe.mine

/** The rows of the profile screen, in the order it lists them. */
enum class UserItemType {
    head, nick, sex, birthday, height, weight
}
