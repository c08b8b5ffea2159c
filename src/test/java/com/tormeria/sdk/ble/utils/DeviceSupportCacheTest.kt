package com.tormeria.sdk.ble.utils

import app.devicesettings.DeviceSupportUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceSupportCacheTest {

    /** What a watch reports it supports is kept per watch and read back from the cache. */
    @Test
    fun savedSupportsAreReadBackPerWatch() {
        DeviceSupportUtils.saveSupports("AA:01", DeviceSupportUtils.DeviceSupports().apply {
            pairFlags = 1
            featureFlags = 1 or 0x10
        })
        assertTrue(DeviceSupportUtils.supportsFeature("AA:01", DeviceSupportUtils.PAIR_MODE_DEFAULT))
        assertTrue(DeviceSupportUtils.supportsFeature("AA:01", DeviceSupportUtils.PAIR_MODE_ONE_KEY))
        assertFalse(DeviceSupportUtils.supportsFeature("AA:01", DeviceSupportUtils.PAIR_MODE_ALL))
        assertFalse(DeviceSupportUtils.supportsFeature("BB:02", DeviceSupportUtils.PAIR_MODE_DEFAULT))
    }

    /** A stored record that isn't a supports record reads as nothing, not as an error. */
    @Test
    fun unreadableRecordReadsAsNothing() {
        CacheManager.putString("device_local_supports_key_CC:03", "not json {")
        assertNull(CacheManager.getObject("device_local_supports_key_CC:03"))
        assertFalse(DeviceSupportUtils.supportsFeature("CC:03", DeviceSupportUtils.PAIR_MODE_DEFAULT))
    }
}
