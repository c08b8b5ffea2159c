package util

import com.polidea.rxandroidble2.scan.ScanRecord
import parsing.parseScanName

/** The sn a tapped band's advertisement gives (what its connect keys on). */
fun checkScanResult(record: ScanRecord): String = parseScanName(record)
