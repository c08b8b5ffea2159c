package battery

/** The battery level a watch reported, under the name the Health tab's observer gives it (HomeHealthObserver). */
typealias BatteryStatus = BatteryState
