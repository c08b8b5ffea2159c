package pi

import com.health.yanhe.App
import com.polidea.rxandroidble2.RxBleClient

/** The app's one RxAndroidBle client, made on first use. */
object AppContextHolder {
    val rxBleClient: RxBleClient by lazy { RxBleClient.create(App.context) }
}
