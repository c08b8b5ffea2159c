package settings

/** The watch's screen mode as it reports it. */
class ScreenMode {
    var mode = 0
}
