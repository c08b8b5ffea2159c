/*
 * Turns packets from a paired device into app events and stored per-device settings, according to
 * the `type` fixed at construction. `analyze` receives each packet twice, as raw bytes (`data`)
 * and as a list of ints (`deviceIntArray`). It reads header and field values by fixed index from
 * the list and slices multi-byte fields out of `data`. Type 0 and type 1 only dispatch events
 * through `EventDispatcher`. Every other type edits the settings that `DeviceSettingsMgr` keeps
 * for the given MAC. Those branches follow one order: `getSettings(mac)`, change fields,
 * `saveSettings`, then dispatch a change event, so listeners always see the saved state.
 */
package app.ble.analyzer

import app.transfer.ByteUtils
import charsets.CharsetHolder
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings
import events.EventDispatcher
import java.util.Objects
import navigation.AlarmNavigation
import org.json.JSONObject
import settings.CommandEntry
import settings.DeviceUser

/**
 * 设备的各种数据解析
 */
class PacketAnalyzer(val type: Int) :
    app.protocol.PacketAnalyzer {

    /**
     * Computed once from `type` by `getLogTag`. Type 1 gets the Muslim tag, 2 gets the
     * device-settings tag, and every other value, 0 included, gets the ChatGpt tag. `analyze`
     * sends any type other than 0 and 1 to the settings branch, so a type such as 3 parses
     * settings but logs under the ChatGpt tag.
     */
    val logTag: String = getLogTag(type)

    /**
     * Each branch first checks that `deviceIntArray` is long enough for the highest index it
     * reads, and returns with no effect if it is not. Packets whose header bytes or command codes
     * match no case are dropped silently. `data` is only read where bytes are copied or sliced, so
     * both arguments must describe the same packet with the same offsets.
     */
    override fun analyze(mac: String, data: ByteArray, deviceIntArray: List<Int>) {
        when (type) {
            0 -> {
                val eventType = EventType.TYPE_CHAT_GPT
                // The packet must have at least 6 entries, 0xEA at index 0 and 0x05 at index 4.
                // Index 5 then picks the subcommand. Any other subcommand falls through the `when`
                // and does nothing.
                if (deviceIntArray.size < 6 || deviceIntArray[0]!!.toInt() != 0xEA || deviceIntArray[4]!!
                        .toInt() != 0x05
                ) {
                    return
                }
                when (deviceIntArray[5]!!.toInt()) {
                    0x0B -> {
                        if (deviceIntArray.size < 7) {
                            return
                        }
                        // The option comes from index 6. Any bytes from index 7 to the end of the
                        // packet form a text payload.
                        val opt = deviceIntArray[6]!!.toInt()
                        var str = ""
                        // The text is read only when there are more than 7 entries, so a 7-entry
                        // packet dispatches an empty string. For example, 10 entries copy the 3
                        // bytes `data[7..9]`.
                        if (deviceIntArray.size > 7) {
                            try {
                                val strArr = ByteArray(deviceIntArray.size - 7)
                                // If `data` is shorter than `deviceIntArray`, `arraycopy` throws.
                                // The catch below then logs, and the packet is still dispatched
                                // with whatever `str` held.
                                System.arraycopy(data, 7, strArr, 0, strArr.size)
                                AlarmNavigation.log(logTag, "strArr: " + ByteUtils.bytesToString(strArr))
                                str = String(strArr, CharsetHolder.CHARSET)
                            } catch (ex: Exception) {
                                AlarmNavigation.log(logTag, "接受手表选项 error")
                            }
                        }
                        AlarmNavigation.log(logTag, "接受手表选项 type: $opt str: $str")
                        // Subcode 2 carries a `Pair` of the option int and the decoded text.
                        EventDispatcher.dispatch(eventType, 2, Pair(opt, str))
                    }

                    0x0C -> {
                        // The guard asks for 8 entries because the status is read from index 7,
                        // not 6.
                        if (deviceIntArray.size < 8) {
                            return
                        }
                        val responseStatus = deviceIntArray[7]!!.toInt()
                        // Subcode 1 carries the status as a plain int.
                        EventDispatcher.dispatch(eventType, 1, responseStatus)
                    }

                    0x0D -> {
                        if (deviceIntArray.size < 7) {
                            return
                        }
                        val switch = deviceIntArray[6]!!.toInt()
                        // Subcode 3 carries the raw byte from index 6, unchanged.
                        EventDispatcher.dispatch(eventType, 3, switch)
                    }

                    // There is no payload and no extra length check, so the 6-entry header check
                    // is enough.
                    0x0E -> EventDispatcher.dispatch(eventType, 0, null)
                    0x02 -> {
                        if (deviceIntArray.size < 7) {
                            return
                        }
                        val recordeSwitch = deviceIntArray[6]!!.toInt()
                        AlarmNavigation.log(logTag, "device recordeSwitch: $recordeSwitch")
                        // This subcommand is handled under the chat header but is dispatched to a
                        // separate event type, `TYPE_RECORD_AUDIO`, with subcode 0.
                        EventDispatcher.dispatch(EventType.TYPE_RECORD_AUDIO, 0, recordeSwitch)
                    }
                }
            }

            1 -> {
                val eventTypeMuslim = EventType.TYPE_MUSLIM
                // This uses the same header rule as type 0, except that index 4 must be 0x06.
                if (deviceIntArray.size < 6 || deviceIntArray[0]!!.toInt() != 0xEA || deviceIntArray[4]!!
                        .toInt() != 0x06
                ) {
                    return
                }
                // The subcommands map to event subcodes: 0x02 to 0, 0x05 to 1, 0x06 to 2, 0x09 to
                // 3, 0x0B to 4 and 0x0E to 5. Payloads with several fields are sent as JSON
                // strings.
                when (deviceIntArray[5]!!.toInt()) {
                    0x02 -> EventDispatcher.dispatch(eventTypeMuslim, 0, null)
                    0x05 -> {
                        if (deviceIntArray.size < 11) {
                            return
                        }
                        // The year is one byte stored as an offset. The JSON below reports a byte
                        // value n as n + 2000, while the log line shows the raw byte.
                        val year = deviceIntArray[6]!!.toInt()
                        val month = deviceIntArray[7]!!.toInt()
                        val day = deviceIntArray[8]!!.toInt()
                        // The count spans two bytes, indices 9 and 10, sliced from `data` and
                        // joined by `ByteUtils.bytesToInt`. The 11-entry guard covers index 10.
                        val count = ByteUtils.bytesToInt(ByteUtils.subBytes(data, 9, 2))
                        AlarmNavigation.log(
                            logTag,
                            "同步赞珠： data: $year.$month.$day  count: $count"
                        )
                        val json = JSONObject()
                        json.put("year", year + 2000)
                        json.put("month", month)
                        json.put("day", day)
                        json.put("count", count)
                        EventDispatcher.dispatch(
                            eventTypeMuslim,
                            1,
                            json.toString())
                    }

                    0x06 -> {
                        if (deviceIntArray.size < 11) {
                            return
                        }
                        val sura = deviceIntArray[6]!!.toInt()
                        // This is a two-byte field at indices 7 and 8. The fields after it
                        // therefore sit at 9 and 10, which is why 11 entries are required.
                        val paragraphIndex = ByteUtils.bytesToInt(ByteUtils.subBytes(data, 7, 2))
                        val position = deviceIntArray[9]!!.toInt()
                        val option = deviceIntArray[10]!!.toInt()
                        AlarmNavigation.log(
                            logTag,
                            ("古兰经获取： data: $sura.$paragraphIndex.$position  option: $option")
                        )
                        val json = JSONObject()
                        json.put("sura", sura)
                        json.put("paragraphIndex", paragraphIndex)
                        json.put("position", position)
                        json.put("option", option)
                        EventDispatcher.dispatch(
                            eventTypeMuslim,
                            2,
                            json.toString()
                        )
                    }

                    0x09 -> {
                        if (deviceIntArray.size < 7) {
                            return
                        }
                        val segmentID = deviceIntArray[6]!!.toInt()
                        AlarmNavigation.log(
                            logTag,
                            "祈祷场景页获取： segmentID: $segmentID"
                        )
                        EventDispatcher.dispatch(
                            eventTypeMuslim,
                            3,
                            segmentID
                        )
                    }

                    0x0B -> {
                        if (deviceIntArray.size < 12) {
                            return
                        }
                        val sceneID = deviceIntArray[6]!!.toInt()
                        val suraId = deviceIntArray[7]!!.toInt()
                        // The two-byte paragraph index is at indices 8 and 9 here, one byte later
                        // than in 0x06 because the scene ID comes first. That moves the position
                        // and option to 10 and 11, so 12 entries are required.
                        val paragraphIndex = ByteUtils.bytesToInt(ByteUtils.subBytes(data, 8, 2))
                        val positionId = deviceIntArray[10]!!.toInt()
                        val option = deviceIntArray[11]!!.toInt()
                        AlarmNavigation.log(
                            logTag,
                            ("祈祷内容获取： data: $sceneID.$suraId.$paragraphIndex.$positionId"
                                    ) + ",option: " + option
                        )
                        val json = JSONObject()
                        json.put("sceneID", sceneID)
                        json.put("suraId", suraId)
                        json.put("paragraphIndex", paragraphIndex)
                        json.put("positionId", positionId)
                        json.put("option", option)
                        EventDispatcher.dispatch(
                            eventTypeMuslim,
                            4,
                            json.toString()
                        )
                    }

                    0x0E -> {
                        if (deviceIntArray.size < 8) {
                            return
                        }
                        // Both flags are passed through as raw ints, not as booleans.
                        val broadcastFlag = deviceIntArray[6]!!.toInt()
                        val chapterFlag = deviceIntArray[7]!!.toInt()
                        AlarmNavigation.log(
                            logTag,
                            "有声播报： broadcastFlag: $broadcastFlag chapterFlag: $chapterFlag"
                        )
                        val json = JSONObject()
                        json.put("broadcastFlag", broadcastFlag)
                        json.put("chapterFlag", chapterFlag)
                        EventDispatcher.dispatch(
                            eventTypeMuslim,
                            5,
                            json.toString()
                        )
                    }
                }
            }

            else -> {
                // This branch serves every `type` other than 0 and 1.
                val eventTypeSiche = EventType.TYPE_SICHE_SETTING_CHANGE
                // Only 5 entries are needed to read the header byte at index 0 and the command at
                // index 4. Each command below checks its own, longer, minimum length.
                if (deviceIntArray.size < 5) {
                    return
                }
                val bleType = deviceIntArray[0]!!.toInt()
                val cmd = deviceIntArray[4]!!.toInt()
                // Only 0xAB and 0xEA headers are handled. Inside 0xAB the command alone picks the
                // handler. Most 0xEA handlers also require index 5 to equal 1.
                when (bleType) {
                    0xAB -> {
                        when (cmd) {
                            // This edits the entry at `position` in the device's `pendingCommands`
                            // list, or deletes it.
                            0x73 -> {
                                if (deviceIntArray.size < 12) {
                                    return
                                }
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                val pendingCommandQueue = deviceSettings.pendingCommands
                                val position = deviceIntArray[6]!!.toInt()
                                // This local `type` hides the class property inside this block.
                                // Index 7 serves two purposes: 2 means delete, 1 means enabled,
                                // and any other value means disabled.
                                val type = deviceIntArray[7]!!.toInt() == 2
                                val enabled = deviceIntArray[7]!!.toInt() == 1
                                val hour = deviceIntArray[8]!!.toInt()
                                val minute = deviceIntArray[9]!!.toInt()
                                val repeat = deviceIntArray[10]!!.toInt()
                                val isOldType = deviceIntArray[11]!!.toInt() == 1
                                if (type) {
                                    // An out-of-range position deletes nothing, but the settings
                                    // are still saved and the change event is still sent.
                                    if (position >= 0 && position < pendingCommandQueue.size) {
                                        pendingCommandQueue.removeAt(position)
                                    }
                                    DeviceSettingsMgr.saveSettings(deviceSettings)
                                    EventDispatcher.dispatch(eventTypeSiche, 0, null)
                                    return
                                }
                                // A position past the end adds a new entry. For a list of 3,
                                // positions 3 or 7 both append at index 3, not at the requested
                                // position.
                                val needAdd = position > pendingCommandQueue.size - 1
                                val alarm = if (needAdd) {
                                AlarmSettings(true)
                                } else {
                                // An existing entry is updated in place.
                                pendingCommandQueue[position]
                            }
                                alarm.setEnabled(enabled)
                                // The time is stored as minutes from midnight. Hour 7 and minute
                                // 30 become 450.
                                alarm.setMinutes(hour * 60 + minute)
                                alarm.setRepeat(repeat)
                                alarm.setOldType(isOldType)
                                // An existing entry was changed in place through the shared
                                // reference, so only a new one has to be added to the list.
                                if (needAdd) {
                                    pendingCommandQueue.add(alarm)
                                }
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }

                            0x74 -> {
                                if (deviceIntArray.size < 15) {
                                    return
                                }
                                // Fields are read in packet order, indices 6 to 14. The
                                // `DeviceUser` constructor takes them in a different order, with
                                // `unit24Hour` first and `gender` fifth. Keep the two orders
                                // matched when editing.
                                val gender = deviceIntArray[6]!!.toInt()
                                val age = deviceIntArray[7]!!.toInt()
                                val height = deviceIntArray[8]!!.toInt()
                                val weight = deviceIntArray[9]!!.toInt()
                                val akmSet = deviceIntArray[10]!!.toInt()
                                val sedentaryUnit = deviceIntArray[11]!!.toInt()
                                val mileageUnit = deviceIntArray[12]!!.toInt()
                                val weightUnit = deviceIntArray[13]!!.toInt()
                                val unit24Hour = deviceIntArray[14]!!.toInt()
                                val deviceUser = DeviceUser(
                                    unit24Hour,
                                    age,
                                    height,
                                    weight,
                                    gender,
                                    sedentaryUnit,
                                    akmSet,
                                    mileageUnit,
                                    weightUnit
                                )
                                AlarmNavigation.log(logTag, "syncUserInfo user: $deviceUser")
                                // The user data is only dispatched. Nothing is written to
                                // `DeviceSettingsMgr`.
                                EventDispatcher.dispatch(
                                    EventType.TYPE_DEVICE_USER,
                                    0,
                                    deviceUser
                                )
                            }

                            0x76 -> {
                                if (deviceIntArray.size < 11) {
                                    return
                                }
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // Only index 6 changes stored state. The guard still requires 11
                                // entries.
                                deviceSettings.screenMode.mode = deviceIntArray[6]!!.toInt()
                                // The remaining values are read but not stored.
                                deviceIntArray[7]!!.toInt()
                                deviceIntArray[8]!!.toInt()
                                deviceIntArray[9]!!.toInt()
                                deviceIntArray[10]!!.toInt()
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }

                            0x77 -> {
                                if (deviceIntArray.size < 7) {
                                    return
                                }
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // This is true only for a byte of exactly 1. Any other value
                                // stores false.
                                deviceSettings.syncA = deviceIntArray[6]!!.toInt() == 1
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }

                            0x7B -> {
                                if (deviceIntArray.size < 7) {
                                    return
                                }
                                val languageId = deviceIntArray[6]!!.toInt()
                                AlarmNavigation.log(
                                    logTag,
                                    "device select language: $languageId"
                                )
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // The language ID read from index 6 is stored in the `version`
                                // field.
                                deviceSettings.version = languageId
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }

                            0x7F -> {
                                if (deviceIntArray.size < 11) {
                                    return
                                }
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                val dataBuffer = deviceSettings.dataBuffer
                                // The values are read but not stored.
                                val phoneInfo = deviceIntArray[7]!!.toInt()
                                val sportInfo = deviceIntArray[8]!!.toInt()
                                // This throws a `NullPointerException` when the settings have no
                                // data buffer, before anything is saved or dispatched.
                                Objects.requireNonNull(dataBuffer)
                                val brightInfo = deviceIntArray[9]!!.toInt()
                                val androidMoreInfo = deviceIntArray[10]!!.toInt()
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }

                            0xA0 -> {
                                if (deviceIntArray.size < 7) {
                                    return
                                }
                                val switch = deviceIntArray[6]!!.toInt()
                                AlarmNavigation.log(
                                    logTag,
                                    ("handlerRemindSwitch - $switch")
                                )
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // Each bit of the switch byte enables or disables one reminder,
                                // with bit 0 for sedentary through bit 7 for wrist. For example,
                                // 0x25 (binary 00100101) enables sedentary, heart rate and alarm,
                                // and disables the other five.
                                deviceSettings!!.sedentarySettings.enabled =
                                (switch shr 0 and 0x1 == 1)
                                deviceSettings.sedentaryNightSettings.enabled =
                                (switch shr 1 and 0x1 == 1)
                                deviceSettings.heartRateSettings.enabled =
                                (switch shr 2 and 0x1 == 1)
                                deviceSettings.drinkSettings.enabled =
                                (switch shr 3 and 0x1 == 1)
                                deviceSettings.sleepSettings.enabled =
                                (switch shr 4 and 0x1 == 1)
                                deviceSettings.alarmSettings.enabled =
                                (switch shr 5 and 0x1 == 1)
                                deviceSettings.screenSettings.enabled =
                                (switch shr 6 and 0x1 == 1)
                                deviceSettings.wristSettings.enabled =
                                (switch shr 7 and 0x1 == 1)
                                // The second flag byte is optional. When it is present, bit 0 sets
                                // `flagOne` and bit 4 sets `flagTwo`. When it is absent, both keep
                                // their stored values.
                                if (deviceIntArray.size > 7) {
                                    val flag = deviceIntArray[7]!!.toInt()
                                    deviceSettings.flagOne = (flag shr 0 and 0x1 == 1)
                                    deviceSettings.flagTwo = (flag shr 4 and 0x1 == 1)
                                }
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }

                            0xA3 -> {
                                if (deviceIntArray.size < 7) {
                                    return
                                }
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                val historyQueue = deviceSettings.commandHistory
                                // Only a subcommand of 0xFF is handled. Any other value loads the
                                // settings but neither saves nor dispatches.
                                if (deviceIntArray[5]!!.toInt() == 0xFF) {
                                    val digits = StringBuffer()
                                    // Index 6 gives the number of digits. Each following byte
                                    // packs two digits, so the byte count is rounded up: 3 digits
                                    // need 2 bytes.
                                    val length = deviceIntArray[6]!!.toInt()
                                    var arrayLen = length / 2
                                    if (length % 2 != 0) {
                                        arrayLen++
                                    }
                                    if (deviceIntArray.size < arrayLen + 7) {
                                        return
                                    }
                                    var i = 0
                                    // Each byte gives its low nibble first and then its high
                                    // nibble, and appending stops at `length` digits. With length
                                    // 3 and bytes 0x21 and 0x03 the result is "123", and the last
                                    // high nibble is dropped. A nibble above 9 is appended as two
                                    // characters, such as "10".
                                    while (i < arrayLen) {
                                        val number = deviceIntArray[i + 7]!!.toInt()
                                        val n1 = number and 0x0F
                                        val n2 = number shr 4 and 0x0F
                                        if (digits.toString().length < length) {
                                            digits.append(n1)
                                        }
                                        if (digits.toString().length < length) {
                                            digits.append(n2)
                                        }
                                        i++
                                    }
                                    val contactPhoneNum = digits.toString()
                                    AlarmNavigation.log(logTag, "del contactPhoneNum is :  $contactPhoneNum")
                                    // Stored entries with the deleted number are removed.
                                    val iterator = historyQueue.iterator()
                                    while (iterator.hasNext()) {
                                        if ((iterator.next() as CommandEntry).phoneNumber == contactPhoneNum) {
                                            iterator.remove()
                                        }
                                    }
                                    // The settings are saved and the event is sent even when no
                                    // entry matched.
                                    DeviceSettingsMgr.saveSettings(deviceSettings)
                                    EventDispatcher.dispatch(eventTypeSiche, 0, null)
                                }
                            }
                        }
                    }

                    0xEA -> when (cmd) {
                        0x01 -> {
                            if (deviceIntArray.size < 10) {
                                return
                            }
                            // The handlers under this header act only when index 5 is 1. Any other
                            // value makes the packet a no-op, even after the length check has
                            // passed.
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // Indices 6 to 9 set the four alarm flags in order. Each flag is
                                // true only for a byte of exactly 1.
                                deviceSettings!!.alarmFlags.firstFlag =
                                (deviceIntArray[6]!!.toInt() == 1)
                                deviceSettings.alarmFlags.secondFlag = (deviceIntArray[7]!!.toInt() == 1)
                                deviceSettings.alarmFlags.thirdFlag = (deviceIntArray[8]!!.toInt() == 1)
                                deviceSettings.alarmFlags.fourthFlag = (deviceIntArray[9]!!.toInt() == 1)
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }
                        }

                        0x02 -> {
                            if (deviceIntArray.size < 10) {
                                return
                            }
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                // Each value is two bytes with the high byte first, so 0x12 then
                                // 0x34 gives 4660. Both values are only dispatched, as a `Pair`,
                                // and no settings change.
                                val userCrc: Int = deviceIntArray[6]!!.toInt() * 256 + deviceIntArray[7]!!.toInt()
                                val devCrc: Int = deviceIntArray[8]!!.toInt() * 256 + deviceIntArray[9]!!.toInt()
                                AlarmNavigation.log(logTag, "crcCheck userCrc: $userCrc, devCrc: $devCrc")
                                EventDispatcher.dispatch(
                                    EventType.TYPE_SETTINGS_CRC,
                                    0,
                                    Pair(userCrc, devCrc)
                                )
                            }
                        }

                        0x72 -> {
                            if (deviceIntArray.size < 9) {
                                return
                            }
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // Indices 6 to 8 set the second, third and fourth profile flags.
                                // `firstFlag` is not touched by this command.
                                deviceSettings.profileSettings.secondFlag =
                                (deviceIntArray[6]!!.toInt() == 1)
                                deviceSettings.profileSettings.thirdFlag =
                                (deviceIntArray[7]!!.toInt() == 1)
                                deviceSettings.profileSettings.fourthFlag =
                                (deviceIntArray[8]!!.toInt() == 1)
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }
                        }

                        0x74 -> {
                            if (deviceIntArray.size < 8) {
                                return
                            }
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                // The payload is a 16-bit value built from indices 6 and 7 with
                                // the high byte first, sent under `TYPE_REQUEST_AVATAR`. Nothing
                                // is stored.
                                EventDispatcher.dispatch(EventType.TYPE_REQUEST_AVATAR, 0, deviceIntArray[6]!!.toInt() * 256 + deviceIntArray[7]!!.toInt())
                            }
                        }

                        0x76 -> {
                            if (deviceIntArray.size < 7) {
                                return
                            }
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                val screenMode = deviceSettings.screenMode
                                // The mode is overwritten only when the stored mode is nonzero. A
                                // stored 0 stays 0, but the settings are still saved and the event
                                // is still sent.
                                if (screenMode.mode != 0) {
                                    screenMode.mode = deviceIntArray[6]!!.toInt()
                                }
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }
                        }

                        0x7F -> {
                            if (deviceIntArray.size < 10) {
                                return
                            }
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                val dataBuffer = deviceSettings.dataBuffer
                                // The values are read but not stored.
                                val phoneInfo = deviceIntArray[6]!!.toInt()
                                // This is the same null check as in the 0xAB variant, but the
                                // fields sit one index earlier, at 6 to 9, so 10 entries suffice.
                                Objects.requireNonNull(dataBuffer)
                                val sportInfo = deviceIntArray[7]!!.toInt()
                                val brightInfo = deviceIntArray[8]!!.toInt()
                                val androidMoreInfo = deviceIntArray[9]!!.toInt()
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }
                        }

                        0xA0 -> {
                            if (deviceIntArray.size < 14) {
                                return
                            }
                            if (deviceIntArray[5]!!.toInt() == 1) {
                                val deviceSettings = DeviceSettingsMgr.getSettings(mac)
                                // Indices 6 to 13 fill the heart-rate settings. In both secondary
                                // ranges the end value is read before the start value (9 before
                                // 10, 12 before 13), so keep these offsets paired correctly.
                                deviceSettings!!.hrSettings.enabled =
                                (deviceIntArray[6]!!.toInt() == 1)
                                deviceSettings.hrSettings.value =
                                deviceIntArray[7]!!.toInt()
                                deviceSettings.hrSettings.secondEnabled =
                                (deviceIntArray[8]!!.toInt() == 1)
                                deviceSettings.hrSettings.secondEnd =
                                deviceIntArray[9]!!.toInt()
                                deviceSettings.hrSettings.secondStart =
                                deviceIntArray[10]!!.toInt()
                                deviceSettings.hrSettings.thirdEnabled =
                                (deviceIntArray[11]!!.toInt() == 1)
                                deviceSettings.hrSettings.thirdEnd =
                                deviceIntArray[12]!!.toInt()
                                deviceSettings.hrSettings.thirdStart =
                                deviceIntArray[13]!!.toInt()
                                DeviceSettingsMgr.saveSettings(deviceSettings)
                                EventDispatcher.dispatch(eventTypeSiche, 0, null)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The tag depends only on the constructor's `type`. Values other than 1 and 2 fall back to
         * the ChatGpt tag.
         */
        private fun getLogTag(type: Int): String = when (type) {
            1 -> "MuslimAnalyzer"
            2 -> "DeviceSettingsAnalyzer"
            else -> "ChatGptAnalyzer"
        }
    }
}
