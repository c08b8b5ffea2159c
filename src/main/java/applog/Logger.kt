package applog

/** The app's tagged log under the name the Y001 device page uses. */
typealias Logger = logging.Logger3
