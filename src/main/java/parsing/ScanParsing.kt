package parsing

import com.health.yanhe.base2.device.YheDeviceManager
import com.polidea.rxandroidble2.scan.ScanRecord

/** A band's sn: it advertises it as its name (as the Y006 search page reads it). */
fun parseScanName(record: ScanRecord): String = YheDeviceManager.getSnByName(record.deviceName.orEmpty())

/** A band's key: its advertisement carries none (the Y006 search page pairs with an empty one). */
fun parseScanBytes(record: ScanRecord): ByteArray? = null
