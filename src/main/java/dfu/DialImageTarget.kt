package dfu

/** Glide target that sets a dial picture as a view's background, under the name the Y001 device page uses. */
typealias DialImageTarget = app.gartaro.ota.ViewBackgroundTarget
