package dial

/** Told by InstallMessageHelper when the watch has stayed silent too long during a dial install. */
interface InstallCallback {
    fun onTimeout()
}
