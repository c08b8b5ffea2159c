/*
 * Parses BLE packets that arrive both as raw bytes and as a list of integers, and acts on two
 * command and key pairs. Packets with fewer than six values, or whose first value is not 255, are
 * only logged. Command 1 with key 1 carries a date, time and three readings; it turns the date
 * into epoch seconds and launches a coroutine on YheDeviceManager.scope with those values. Command
 * 2 with key 1 carries a state and two counters: state 0 sets YheDeviceStateHelper.initFlag, and
 * states 1 and 2 clear it and clear YheDeviceConnect.syncing when no data sync is running.
 */
package com.health.yanhe.device;

import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.device.connect.YheDeviceConnect;
import com.dornemex.yanheble.ble.y006ble.Y006ConfigKt;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import org.joda.time.DateTime;

import blepackets.PacketAnalyzer;

import checks.RuntimeChecks;

import coroutines.CoroutineBuilders;

import logging.LogFactory;
import logging.LogPrinter;

import app.util.MiscHelpers;

import strings.StringUtils;

public final class BleOrderAnalyzer implements PacketAnalyzer {
    /**
     * Stateless singleton, so one instance serves every packet.
     */
    public static final BleOrderAnalyzer INSTANCE = new BleOrderAnalyzer();

    @Override
    public final void analyze(String str, byte[] bytes, List datas) {
        YheDeviceStateHelper yheDeviceStateHelper = YheDeviceStateHelper.INSTANCE;
        List<Integer> dataList = datas;
        // Both the raw bytes as hex and the decoded list are logged before any check, so ignored
        // packets still appear in the log.
        LogFactory.getLogger("BleOrderAnalyzer").log(StringUtils.builder("bytes  ").append(Y006ConfigKt.toHexString(bytes)).toString());
        LogFactory.getLogger("BleOrderAnalyzer").log(StringUtils.builder("datas  ").append(CollectionsKt___CollectionsKt.q0(dataList, null, null, null, YheDeviceStateHelper$initY007$2$1.a, 31)).toString());
        // Six values cover indexes 0, 4 and 5. Command 1 reads up to index 14, and a shorter list
        // throws IndexOutOfBoundsException, which the catch below logs.
        if (dataList.size() >= 6) {
            Integer head = (Integer) dataList.get(0);
            if (head != null && head.intValue() == 255) {
                Integer command = (Integer) dataList.get(4);
                Integer key = (Integer) dataList.get(5);
                // wrap does not copy the bytes; the buffer is only read by the command 2 branch.
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                if (command != null && command.intValue() == 1 && key != null && key.intValue() == 1) {
                    LogFactory.getLogger("BleOrderAnalyzerbp").log(StringUtils.builder("bytes bp ").append(Y006ConfigKt.toHexString(bytes)).toString());
                    LogFactory.getLogger("BleOrderAnalyzerbp").log(StringUtils.builder("datas bp ").append(CollectionsKt___CollectionsKt.q0(dataList, null, null, null, YheDeviceStateHelper$initY007$2$2.a, 31)).toString());
                    try {
                        Object yearOffset = dataList.get(6);
                        RuntimeChecks.checkNotNullValue(yearOffset, "datas[6]");
                        // The year arrives as an offset from 2000, so 24 gives 2024.
                        int year = ((Number) yearOffset).intValue() + 2000;
                        Integer month = dataList.get(7);
                        Integer day = dataList.get(8);
                        Integer hour = dataList.get(9);
                        Integer min = dataList.get(10);
                        Integer sec = dataList.get(11);
                        Integer firstReading = dataList.get(12);
                        Integer secondReading = dataList.get(13);
                        Integer thirdReading = dataList.get(14);
                        RuntimeChecks.checkNotNullValue(month, "month");
                        int monthValue = month.intValue();
                        RuntimeChecks.checkNotNullValue(day, "day");
                        int dayValue = day.intValue();
                        RuntimeChecks.checkNotNullValue(hour, "hour");
                        int hourValue = hour.intValue();
                        RuntimeChecks.checkNotNullValue(min, "min");
                        int minValue = min.intValue();
                        RuntimeChecks.checkNotNullValue(sec, "sec");
                        // DateTime without a zone uses the default time zone; getMillis()/1000
                        // gives epoch seconds. Out-of-range fields such as month 13 throw and are
                        // caught below.
                        long seconds = new DateTime(year, monthValue, dayValue, hourValue, minValue, sec.intValue()).getMillis() / 1000;
                        YheDeviceManager yheDeviceManager = YheDeviceManager.INSTANCE;
                        // The readings are passed unchecked and may be null; launch returns
                        // without waiting for the coroutine.
                        CoroutineBuilders.launch(YheDeviceManager.scope, null, null, new YheDeviceStateHelper$initY007$2$3(firstReading, secondReading, seconds, thirdReading, null), 3);
                    } catch (Throwable e) {
                        // Any failure while parsing, such as a missing index, a null field or an
                        // invalid date, is logged and the packet is dropped.
                        MiscHelpers.reportError("error ", e, LogFactory.getLogger("BleOrderAnalyzer"));
                    }
                }
                if (command != null && command.intValue() == 2 && key != null && key.intValue() == 1) {
                    Integer state = (Integer) dataList.get(6);
                    ((Buffer) buffer).position(7);
                    byte totalNum = buffer.get();
                    byte currentNum = buffer.get();
                    if (state != null && state.intValue() == 0) {
                        YheDeviceStateHelper.initFlag.set(true);
                    } else if ((state != null && state.intValue() == 1) || (state != null && state.intValue() == 2)) {
                        YheDeviceStateHelper.initFlag.set(false);
                        YheDeviceConnect.Companion companion = YheDeviceConnect.companion;
                        // Syncing is cleared only when no data sync is running, so an ongoing sync
                        // keeps it set.
                        if (!YheDeviceConnect.dataSyncing.get()) {
                            YheDeviceConnect.syncing.set(false);
                        }
                    }
                    // The counters are only logged; they change no flag.
                    LogPrinter.Logger logger = LogFactory.getLogger("BleOrderAnalyzerbpraw");
                    StringBuilder sb = new StringBuilder();
                    sb.append("state ");
                    sb.append(state);
                    sb.append(" totalNum ");
                    sb.append((int) totalNum);
                    sb.append(" currentNum ");
                    StringUtils.appendAndLog(sb, currentNum, logger);
                }

            }
        }
    }
}
