package com.health.yanhe.module.request

/**
 * The blood-pressure measuring plan: sleep and wake times, the weekdays it runs on (1 = on) and whether it reminds.
 */
class BpTaskRequest {
    var sleep: String = ""
    var wakeup: String = ""
    var notify: Int = 0
    var monday: Int = 0
    var tuesday: Int = 0
    var wednesday: Int = 0
    var thursday: Int = 0
    var friday: Int = 0
    var saturday: Int = 0
    var sunday: Int = 0
}
