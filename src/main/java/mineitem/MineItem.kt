package mineitem

/** A row of a device page, under the name the Y001 device page uses. */
typealias MineItem = com.health.yanhe.mine.control.MineItem
