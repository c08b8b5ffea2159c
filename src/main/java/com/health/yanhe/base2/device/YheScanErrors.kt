package com.health.yanhe.base2.device

/** Why a scan for one watch found nothing: it failed, the system throttled it, or it ended without a match. */
class YheScanFail : Exception("scan failed")

class YheScanThrottle : Exception("scan throttled")

class YheScanCancel : Exception("scan ended without the device")
