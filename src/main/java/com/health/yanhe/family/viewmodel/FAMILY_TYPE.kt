package com.health.yanhe.family.viewmodel

/** The relation picked on the add-family screen; NO means none picked yet. */
enum class FAMILY_TYPE {
    G_MOTHER, G_FATHER, MOTHER, FATHER, PARTNER, CUSTOM, NO
}
