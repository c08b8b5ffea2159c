/*
 * Routes incoming packets to data-sync handlers or to request events, depending on the mode given
 * to the constructor. With type 0, packets that start with 0xAB are dispatched on the command at
 * index 4 to DataSyncMgr methods. Commands 0x51 and 0x31 are dispatched further on a sub-command
 * at index 5. With any other type, only command 0xC7 is handled, and its sub-codes 1, 2, 3 and 6
 * become TYPE_REQUEST_DATA events. Unknown commands and sub-codes are ignored.
 */
package app.ble.analyzer

import events.EventDispatcher
import app.protocol.PacketAnalyzer
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.work.dataSync.DataSyncMgr

/**
 * type is fixed for each instance, so each mode needs its own instance.
 */
class DataSyncAnalyzer(val type: Int): PacketAnalyzer {

    override fun analyze(mac: String, origin: ByteArray, value: List<Int>) {
        // The mode is checked before any validation, so each branch applies its own length and
        // header checks.
        when(type) {
            0 -> {
                // Five entries are enough here because the sub-command entry is checked separately
                // for the 0x51 and 0x31 families.
                if (value.size < 5) {
                    return
                }

                if (value[0] != 0xAB) {
                    return
                }
                //数据同步
                when (value[4]) {
                    0x52 -> {
                        // 0x52 and 0xB7 are the only commands whose handlers also get origin, the
                        // raw bytes, as well as the int list.
                        DataSyncMgr.onCommand52(mac, origin, value)
                    }

                    0xB7 -> {
                        DataSyncMgr.onCommandB7(mac, origin, value)
                    }

                    0x51 -> {
                        // The sub-command at index 5 needs a sixth entry, so shorter replies are
                        // dropped.
                        if (value.size < 6) {
                            return
                        }
                        when (value[5]) {
                            0x08 -> {
                                DataSyncMgr.onCommand51Sub08(mac, value)
                            }
                            0x0B -> {
                                DataSyncMgr.onCommand51Sub0B(mac, value)
                            }
                            0x11 -> {
                                DataSyncMgr.onCommand51Sub11(mac, value)
                            }
                            0x12 -> {
                                DataSyncMgr.onCommand51Sub12(mac, value)
                            }
                            0x13 -> {
                                DataSyncMgr.onCommand51Sub13(mac, value)
                            }
                            0x14 -> {
                                DataSyncMgr.onCommand51Sub14(mac, value)
                            }
                            0x18 -> {
                                DataSyncMgr.onCommand51Sub18(mac, value)
                            }
                            0x20 -> {
                                DataSyncMgr.onCommand51Sub20(mac, value)
                            }
                            0x21 -> {
                                DataSyncMgr.onCommand51Sub21(mac, value)
                            }
                        }
                    }

                    0x32 -> {
                        DataSyncMgr.onCommand32(mac, value)
                    }

                    0x31 -> {
                        if (value.size < 6) {
                            return
                        }
                        when (value[5]) {
                            0x09 -> {
                                DataSyncMgr.onCommand31Sub09(mac, value)
                            }
                            0x0A -> {
                                DataSyncMgr.onCommand31Sub0A(mac, value)
                            }
                            0x11 -> {
                                DataSyncMgr.onCommand31Sub11(mac, value)
                            }
                            0x12 -> {
                                DataSyncMgr.onCommand31Sub12(mac, value)
                            }
                            0x21 -> {
                                DataSyncMgr.onCommand31Sub21(mac, value)
                            }
                            0x22 -> {
                                DataSyncMgr.onCommand31Sub22(mac, value)
                            }
                            0x41 -> {
                                DataSyncMgr.onCommand31Sub41(mac, value)
                            }
                            0x81 -> {
                                DataSyncMgr.onCommand31Sub81(mac, value)
                            }
                        }
                    }
                }
            }
            else -> {
                // This mode always reads index 5, so it needs six entries from the start.
                if (value.size < 6) {
                    return
                }

                if (value[0] != 0xAB) {
                    return
                }

                if (value[4] == 0xC7) {
                    when (value[5]) {
                        // Sub-codes map to event arguments: 1, 2 and 3 give 0, 1 and 2, while 6
                        // gives 3. Codes 4 and 5 produce nothing.
                        1 -> {
                            EventDispatcher.dispatch(EventType.TYPE_REQUEST_DATA, 0, null)
                        }

                        2 -> {
                            EventDispatcher.dispatch(EventType.TYPE_REQUEST_DATA, 1, null)
                        }
                        3 -> {
                            EventDispatcher.dispatch(EventType.TYPE_REQUEST_DATA, 2, null)
                        }

                        6 -> {
                            EventDispatcher.dispatch(EventType.TYPE_REQUEST_DATA, 3, null)

                        }
                    }

                }
            }
        }

    }
}
