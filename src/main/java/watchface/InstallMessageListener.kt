package watchface

import dial.InstallCallback

/** Told by InstallMessageHelper while a dial installs: the watch answered, or stayed silent too long. */
interface InstallMessageListener : InstallCallback {
    fun onTaskTimeOut()

    fun onMessage()

    override fun onTimeout() = onTaskTimeOut()
}
