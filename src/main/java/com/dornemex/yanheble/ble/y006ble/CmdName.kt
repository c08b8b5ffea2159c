package com.dornemex.yanheble.ble.y006ble

import app.zalranix.BandDataTypes

/** The name of a Y006 request's command id as messages show it, or its id in hex when it has none. */
fun getCmdName(cmd: Short): String = listOf(
    BandDataTypes.SYNC_TIME, BandDataTypes.PROFILE_INFO, BandDataTypes.STEP_GOAL, BandDataTypes.BATTERY,
    BandDataTypes.SET_ALARM, BandDataTypes.GET_ALARM, BandDataTypes.CONFIG, BandDataTypes.WEATHER,
    BandDataTypes.SET_DIAL, BandDataTypes.dialFaceList, BandDataTypes.SEND_MESSAGE,
    BandDataTypes.UPDATE_OTA, BandDataTypes.OTA_OFFSET, BandDataTypes.OTA_DATA
).firstOrNull { it.first == cmd }?.second ?: "0x%02X".format(cmd)
