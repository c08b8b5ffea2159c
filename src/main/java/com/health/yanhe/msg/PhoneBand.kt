package com.health.yanhe.msg

/**
 * The phone makers whose system settings (auto start, background, battery) the message guide
 * explains; folderName names the maker's folder of guide videos.
 */
enum class PhoneBand(val folderName: String) {
    Xiaomi("xiaomi"),
    Huawei("huawei"),
    Honor("honor"),
    Vivo("vivo"),
    Oppo("oppo"),
    MEIZU("meizu"),
    Oneplus("oneplus"),
    Samsung("samsung"),
    Other("other")
}
