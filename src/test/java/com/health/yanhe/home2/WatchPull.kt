package com.health.yanhe.home2

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.dornemex.yanheble.ble.ext.BleExt
import com.health.yanhe.App
import com.health.yanhe.MainActivity
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The phone lets the app at the watch: Bluetooth permissions and location on. */
fun allowWatch() {
    shadowOf(App.instance).grantPermissions(*BleExt.bleBasePermission)
    val location = shadowOf(App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    location.setLocationEnabled(true)
    location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
}

/** The watch [info] linked and current, the main screen open and a pull on its Health tab. */
fun LoginTestSupport.pull(info: YheDeviceInfo): ActivityController<MainActivity> {
    DeviceCommandSender.connect(info.mac!!)
    shadowOf(Looper.getMainLooper()).idle()
    YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.CONNECTED)
    YheDeviceManager.currentDevice.value = info
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    openSocket()
    main.get().homeHealthFragment!!.binding.refreshLayout.autoRefresh()
    return main
}

/** The screen's texts and the server's [form] records from [day] on, read until [done] holds (36 s at most). */
fun LoginTestSupport.awaitPull(main: MainActivity, form: String, day: Long, done: (String, String) -> Boolean): Pair<String, String> {
    var texts = ""
    var stored = ""
    for (i in 0 until 300) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        texts = Host.texts(main.window.decorView).joinToString("\n")
        stored = post("yhe/health/day", """{"name":"$form","dayTime":"$day"}""", UserHelper.getToken()).toString()
        if (done(texts, stored)) break
    }
    return texts to stored
}
