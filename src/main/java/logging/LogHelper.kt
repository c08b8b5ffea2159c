package logging

/** The app's tagged log (Logger3) under the name some pages use. */
typealias LogHelper = Logger3
