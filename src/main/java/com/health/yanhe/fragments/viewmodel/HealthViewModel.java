/*
 * Reassembles health records from a watch's packet stream. Each call to dealHrvData or dealRawData
 * gets one packet, and calls must come in order: a type 1 header starts a record, untyped data
 * packets append to a shared buffer, and a type 3 finish packet checks length and CRC and then
 * commits the record. HRV records collect in mHrvList, which is stored in the database and
 * republished through mHrvLiveData after the last packet; raw records are uploaded with
 * uploadWatchLog and stored on success. Progress is reported through AppEvents with the hrv_finish
 * and raw_finish ids, and supportHrv gates HRV by matching the user's api key against key lists.
 */
package com.health.yanhe.fragments.viewmodel;

import app.util.WatchHelpers;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.module.request.WatchLogRequest;
import com.health.yanhe.room.database.YheDeviceInfo;
import com.health.yanhe.user.UserHelper;
import com.pacewear.crclibrary.CrcCalculator;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.event.AppEvents;

import app.io.FileSinks;
import app.io.TextSink;

import app.sync.StepReadTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.DaoManager;
import app.net.ApiClient;

import app.codec.AlarmNavigation;

import app.helper.NumberUtils;

import org.joda.time.DateTime;

import util2.ToastUtil;

import app.zalranix.DeviceInfoProvider;

import app.core.AppHolder;
import app.log.Logger2;

import app.rx.AppSchedulers;

import app.helper.GsonHolder;

public class HealthViewModel extends ViewModel {
    private static final String TAG =  HealthViewModel.class.getSimpleName();
    /**
     * Counts calls to supportHrv that found the primary key list empty; only the first such call
     * triggers a refresh.
     */
    public AtomicInteger mHrvRetry = new AtomicInteger(0);
    /**
     * Receives the day's HRV rows re-queried from the database after the last HRV packet of a
     * batch is committed.
     */
    public MutableLiveData<List<HrvDataEntity>> mHrvLiveData = new MutableLiveData<>();
    /**
     * Completed HRV records of the current batch, cleared when a header with packet index 1
     * arrives or when a finish packet comes with no payload.
     */
    public List<HrvDataEntity> mHrvList = new ArrayList<>();
    /**
     * Payload bytes gathered from HRV data packets since the last header; null means nothing has
     * arrived yet.
     */
    public byte[] contentArray = null;
    /**
     * Record being built for the current HRV transfer; the header creates it and the finish packet
     * fills it in.
     */
    public HrvDataEntity hrvDataEntity;
    /**
     * Packet total from the latest header, shared by the HRV and raw streams, so the two transfers
     * must not interleave.
     */
    private int packetCount;
    //Hrv資料長度
    public int dataCotentlenght;
    private static final int DATA_HEAD = 1;
    private static final int DATA_FINISH = 3;

    /**
     * Raw records accepted in the current batch; those whose end time is too far ahead are left
     * out.
     */
    public List<RawDataEntity> mRawList = new ArrayList<>();
    /**
     * Raw payload buffer, reset by each raw header and grown by each raw data packet.
     */
    public byte[] rawContentArray = null;
    //Raw資料長度
    public int rawDataCotentlenght;
    public RawDataEntity rawDataEntity;

    /**
     * Static flag read by isSeries; it starts at -1, and only the value 1 counts as on.
     */
    public static volatile int mHartRateOpen = -1;
    /**
     * Sends one raw record to the server and saves it locally only when the server reports
     * success; the record's end time is set before the request is built.
     */
    private void uploadWatchLog(int historyDataType,int packetIndex,long endTimeStamp,RawDataEntity finalEntity, byte[] rawBytes){
        finalEntity.setEndTime(endTimeStamp);
        List<RawDataEntity> entityList = new ArrayList<>();
        entityList.add(finalEntity);
        String deviceId = "";

        YheDeviceInfo deviceInfo = YheDeviceManager.currentDevice.get();
        if (deviceInfo != null) {
           deviceId = YheDeviceManager.INSTANCE.getDeviceId(deviceInfo.getSn());
        }

        // The device id and serial stay empty when no current device is set; the raw payload goes
        // as text from AlarmNavigation.encodeBytes, and the constant 2 is passed unchanged.
        WatchLogRequest watchLogRequest = new WatchLogRequest(historyDataType,packetIndex, AlarmNavigation.encodeBytes(rawBytes),endTimeStamp,2, deviceId, deviceInfo != null ? deviceInfo.getSn() : "");
        // The request is subscribed on the background scheduler, so the local insert in onSuccess
        // runs off the caller's thread.
        ApiClient.getApi().uploadWatchLog(watchLogRequest)
                .subscribeOn(AppSchedulers.background)
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            if(entityList != null && !entityList.isEmpty()){
                                DaoManager.daoSession.getRawDataEntityDao().insertOrReplaceInTx(entityList);
                            }
                        } else {
                            // A failed response shows its message only when iserr holds; other
                            // failures are dropped silently.
                            if (response.iserr()) {
                                ToastUtil.show(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Handles one HRV packet: byte 0 is the type, bytes 2 and 3 must be 0xAB 0xCD for headers and
     * finishes, and every other packet is treated as payload.
     */
    public void dealHrvData(byte[] content) {

        Log.e(TAG, "hrvevent data size = " + content.length + "content=" + AlarmNavigation.formatBytes(content));
        // Packets under 4 bytes are ignored before any index is read.
        if (content.length < 4) {
            return;
        }
        int data_head_day = NumberUtils.DEFAULT_INT;
        // Bytes are masked with 0xFF so values above 127 are read unsigned.
        int type = content[0] & 0xFF;
        int head1 = content[2] & 0xFF;
        int head2 = content[3] & 0xFF;

        double temp;

        HashMap<Integer, String> deviceInfoMap = new HashMap<>();

        if ((type == 1) && (head1 == 0xAB) && (head2 == 0xCD)) {
            // Header fields reach index 14, so a header shorter than 15 bytes is dropped and the
            // previous transfer state stays in place.
            if (content.length < 15) {
                return;
            }
            //如果是数据头 则初始化相关字段
            hrvDataEntity = new HrvDataEntity();
            //重置contentArray
            contentArray = null;
            //第一个包 就清除掉list
            if (content[5] == 1) {
                // Packet index 1 starts a new batch, so records from an earlier batch are
                // discarded here.
                mHrvList.clear();
            }
            //包数
            packetCount = content[4];
            deviceInfoMap.clear();
            Logger2.debug(TAG, "hrvevent packcout =" + packetCount);
            //包索引
            Logger2.debug(TAG, "hrvevent packindex =" + content[5]);
            //总长度
            temp = content[6] & 0xFF;
            // The total length is built from bytes 6 to 8: byte 6 is the base and bytes 7 and 8 go
            // to WatchHelpers.powerScale with base 2 and exponents 8 and 16.
            temp = WatchHelpers.powerScale(2d, 8d, (content[7] & 0xFF), temp);
            temp = WatchHelpers.powerScale(2d, 16d, (content[8] & 0xFF), temp);
            dataCotentlenght = (int) temp;
            Logger2.debug(TAG, "hrvevent dataCotentlenght =" + dataCotentlenght);
            //容器长度
            temp = content[9] & 0xFF;
            // Bytes 9 and 10 are only logged here; the finish packet reads the same positions
            // again as the grade.
            int packetlenght = (int) WatchHelpers.powerScale(2d, 8d, (content[10] & 0xFF), temp);
            Logger2.debug(TAG, "hrvevent packetlenght" + packetlenght);
            //起始时间戳
            temp = content[11] & 0xFF;
            temp = WatchHelpers.powerScale(2.0D, 8.0D, (content[12] & 0xFF), temp);
            temp = WatchHelpers.powerScale(2.0D, 16.0D, (content[13] & 0xFF), temp);
            // The start timestamp comes from bytes 11 to 14 with exponents 8, 16 and 24; the int
            // cast runs before widening to long.
            long timestampStart = (int) WatchHelpers.powerScale(2.0D, 24.0D, (content[14] & 0xFF), temp);
            hrvDataEntity.setStartTime(timestampStart);
            hrvDataEntity.setDayTimestamp(timestampStart);
            Logger2.debug(TAG, "hrvevent start timestampStart =" + timestampStart);
        } else if ((type == 3) && (head1 == 0xAB) && (head2 == 0xCD)) {
            // A finish packet repeats the timestamp layout of the header at bytes 11 to 14, read
            // here as the end time.
            if (content.length < 15) {
                return;
            }
            temp = content[11] & 0xFF;
            temp = WatchHelpers.powerScale(2.0D, 8.0D, (content[12] & 0xFF), temp);
            temp = WatchHelpers.powerScale(2.0D, 16.0D, (content[13] & 0xFF), temp);
            long timestampEnd = (int) WatchHelpers.powerScale(2.0D, 24.0D, (content[14] & 0xFF), temp);
            Logger2.debug(TAG, "hrvevent end timestampEnd =" + timestampEnd);
            // No payload since the header: the batch is cleared and -3 is posted.
            if (contentArray == null) {
                mHrvList.clear();
                AppEvents.postResult(R.id.hrv_finish, -3);
                return;
            } else if (contentArray.length < dataCotentlenght) {
                // With a short payload, -1 is posted only when this finish carries the last packet
                // index; earlier packets fail without an event.
                if (packetCount == content[5]) {
                    AppEvents.postResult(R.id.hrv_finish, -1);
                }
                return;
            } else if (contentArray.length >= dataCotentlenght) {
                // The stored CRC sits in bytes 15 to 18, so a finish shorter than 19 bytes posts
                // -2.
                if (content.length < 19) {
                    AppEvents.postResult(R.id.hrv_finish, -2);
                    return;
                }
                // Extra buffered bytes past the declared length are left out of the CRC; for
                // example, 42 buffered bytes with a length of 40 check only the first 40.
                byte[] data = new byte[dataCotentlenght];
                System.arraycopy(contentArray, 0, data, 0, dataCotentlenght);
                //原始crc
                temp = (content[15] & 0xFF);
                temp = WatchHelpers.powerScale(2.0D, 8.0D, (content[16] & 0xFF), temp);
                temp = WatchHelpers.powerScale(2.0D, 16.0D, (content[17] & 0xFF), temp);
                int dataCrc = (int) WatchHelpers.powerScale(2.0D, 24.0D, (content[18] & 0xFF), temp);


                // A negative computed CRC is reassembled from its four bytes before comparison,
                // first with byte 3 as the lowest weight; if that fails to match, the order with
                // byte 0 lowest is used instead.
                int calcCrc = CrcCalculator.calcCrc32(data);

                if (calcCrc < 0) {
                    byte[] data3 = CrcCalculator.intToBytes(calcCrc);
                    int tempCode = 0;
                    temp = data3[3] & 0xFF;
                    temp = WatchHelpers.powerScale(2.0D, 8.0D, (data3[2] & 0xFF), temp);
                    temp = WatchHelpers.powerScale(2.0D, 16.0D, (data3[1] & 0xFF), temp);
                    tempCode = (int) WatchHelpers.powerScale(2.0D, 24.0D, (data3[0] & 0xFF), temp);
                    if (dataCrc == tempCode) {
                        calcCrc = tempCode;
                    } else {
                        temp = data3[0] & 0xFF;
                        temp = WatchHelpers.powerScale(2.0D, 8.0D, (data3[1] & 0xFF), temp);
                        temp = WatchHelpers.powerScale(2.0D, 16.0D, (data3[2] & 0xFF), temp);
                        tempCode = (int) WatchHelpers.powerScale(2.0D, 24.0D, (data3[3] & 0xFF), temp);
                        calcCrc = tempCode;
                    }
                }
                Log.e("calcCrc32", "calcCrc = " + dataCrc);
                Log.e("calcCrc32", "temp dataCrc = " + calcCrc);

                Logger2.debug(TAG, "hrvevent contentArray size=" + contentArray.length);

                // On a mismatch -2 is posted and the record is not added, though the buffer and
                // list are kept until the next header.
                if (dataCrc != calcCrc) {
                    Logger2.debug(TAG, "hrvevent crc check fail");
                    AppEvents.postResult(R.id.hrv_finish, -2);
                    return;
                }
                hrvDataEntity.setEndTime(timestampEnd);
                // The payload is read as 16-bit values from byte pairs, low byte first; a length
                // of 8 gives 4 values, the first 2 taken as HRV readings and the last 2 as times.
                int hrvLength = dataCotentlenght / 2;
                int[] ints = new int[hrvLength];
                int hrvIndex = 0;
                for (int i = 0; hrvIndex < hrvLength; ) {
                    temp = contentArray[i] & 0xFF;
                    temp = WatchHelpers.powerScale(2d, 8d, (contentArray[i + 1] & 0xFF), temp);
                    ints[hrvIndex] = (int) temp;
                    i = i + 2;
                    hrvIndex++;
                }
                int[] hrvArray = new int[hrvLength / 2];
                int[] timesArray = new int[hrvLength / 2];
                System.arraycopy(ints, 0, hrvArray, 0, hrvArray.length);
                System.arraycopy(ints, hrvArray.length, timesArray, 0, timesArray.length);
                hrvDataEntity.setHrvs(Arrays.toString(hrvArray));
                hrvDataEntity.setTimes(Arrays.toString(timesArray));
                // The finish packet's bytes 9 and 10 give the grade stored with the record.
                temp = content[9] & 0xFF;
                temp = WatchHelpers.powerScale(2d, 8d, (content[10] & 0xFF), temp);
                //心率等級
                hrvDataEntity.setGrade((int) temp);
                hrvDataEntity.setRt(0);
                hrvDataEntity.setWatchId(DeviceInfoProvider.instance.getWatchId());
                hrvDataEntity.setCode("Y001S");
                mHrvList.add(hrvDataEntity);
                Logger2.info(TAG, "hrvevent finsh index" + content[5]);
                Logger2.info(TAG, "hrvevent finsh count" + packetCount);
                Logger2.debug(TAG, "hrvevent Hrvs" + Arrays.toString(hrvArray));
                Logger2.debug(TAG, "hrvevent times" + Arrays.toString(timesArray));
                // Only the packet whose index equals the header's packet count stores the batch,
                // reloads today's rows and posts the payload length as the result.
                if (packetCount == content[5]) {
                    Logger2.info(TAG, "hrvevent mHrvList data size =" + mHrvList.size());
                    if(mHrvList != null && !mHrvList.isEmpty()){
                        DaoManager.daoSession.getHrvDataEntityDao().insertOrReplaceInTx(mHrvList);
                    }
                    DateTime today = new DateTime(System.currentTimeMillis());
                    long id = today.L().l() / 1000;
                    long dayTime = WatchHelpers.dividedTimestamp(today, 1000);
                    // The query keys on DayTimestamp and UserId with the two values derived from
                    // the current time above.
                    mHrvLiveData.l(DaoManager.queryRange(HrvDataEntity.class,
                            HrvDataEntityDao.Properties.DayTimestamp,
                            HrvDataEntityDao.Properties.UserId, id, dayTime));
                    AppEvents.postResult(R.id.hrv_finish, dataCotentlenght);
                }
                return;
            }
        } else {
            // Any packet that is neither header nor finish loses its first two bytes, and the rest
            // is appended in arrival order.
            if (contentArray == null) {
                contentArray = Arrays.copyOfRange(content, 2, content.length);
            } else {
                byte[] content1 = Arrays.copyOfRange(content, 2, content.length);
                byte[] content2 = new byte[contentArray.length + content1.length];
                System.arraycopy(contentArray, 0, content2, 0, contentArray.length);
                System.arraycopy(content1, 0, content2, contentArray.length, content1.length);
                contentArray = content2;
            }
        }
    }

    /**
     * Handles one raw packet with the same layout and order as dealHrvData, but every failure just
     * posts raw_finish, with no code, and success uploads the record.
     */
    public void dealRawData(byte[] content) {

        Log.e(TAG, "rawevent data size = " + content.length + "content=" + AlarmNavigation.formatBytes(content));
        if (content.length < 4) {
            return;
        }
        int data_head_day = NumberUtils.DEFAULT_INT;
        int type = content[0] & 0xFF;
        int head1 = content[2] & 0xFF;
        int head2 = content[3] & 0xFF;

        double temp;

        HashMap<Integer, String> deviceInfoMap = new HashMap<>();

        if ((type == 1) && (head1 == 0xAB) && (head2 == 0xCD)) {
            if (content.length < 15) {
                return;
            }
            //如果是数据头 则初始化相关字段
            rawDataEntity = new RawDataEntity();
            // The watch id is set in the header, unlike HRV, where it is set at commit.
            rawDataEntity.setWatchId(DeviceInfoProvider.instance.getWatchId());
            //重置contentArray
            rawContentArray = null;
            //第一个包 就清除掉list
            if (content[5] == 1) {
                mRawList.clear();
            }
            //包数
            packetCount = content[4];
            deviceInfoMap.clear();
            Logger2.debug(TAG, "rawevent packcout =" + packetCount);
            //包索引
            Logger2.debug(TAG, "rawevent packindex =" + content[5]);
            //总长度
            temp = content[6] & 0xFF;
            temp = WatchHelpers.powerScale(2d, 8d, (content[7] & 0xFF), temp);
            temp = WatchHelpers.powerScale(2d, 16d, (content[8] & 0xFF), temp);
            rawDataCotentlenght = (int) temp;
            Logger2.debug(TAG, "rawevent dataCotentlenght =" + rawDataCotentlenght);
            //容器长度
            temp = content[9] & 0xFF;
            int packetlenght = (int) WatchHelpers.powerScale(2d, 8d, (content[10] & 0xFF), temp);
            Logger2.debug(TAG, "rawevent packetlenght" + packetlenght);
            //起始时间戳
            temp = content[11] & 0xFF;
            temp = WatchHelpers.powerScale(2.0D, 8.0D, (content[12] & 0xFF), temp);
            temp = WatchHelpers.powerScale(2.0D, 16.0D, (content[13] & 0xFF), temp);
            long timestampStart = (int) WatchHelpers.powerScale(2.0D, 24.0D, (content[14] & 0xFF), temp);
            rawDataEntity.setStartTime(timestampStart);
            rawDataEntity.setDayTimestamp(timestampStart);
            Logger2.debug(TAG, "rawevent start timestampStart =" + timestampStart);
        } else if ((type == 3) && (head1 == 0xAB) && (head2 == 0xCD)) {
            if (content.length < 15) {
                return;
            }
            temp = content[11] & 0xFF;
            temp = WatchHelpers.powerScale(2.0D, 8.0D, (content[12] & 0xFF), temp);
            temp = WatchHelpers.powerScale(2.0D, 16.0D, (content[13] & 0xFF), temp);
            long timestampEnd = (int) WatchHelpers.powerScale(2.0D, 24.0D, (content[14] & 0xFF), temp);
            Logger2.debug(TAG, "rawevent end timestampEnd =" + timestampEnd);
            // Finish with no payload clears the raw batch and still posts raw_finish, so listeners
            // cannot tell it from success.
            if (rawContentArray == null) {
                mRawList.clear();
                Logger2.debug(TAG, "rawevent finis data = null");
                AppEvents.postFinish(R.id.raw_finish);
                return;
            } else if (rawContentArray.length < rawDataCotentlenght) {
                Logger2.debug(TAG, "数据不完整 =");
                Logger2.debug(TAG, "rawContentArray =" + rawContentArray.length);
                Logger2.debug(TAG, "rawDataCotentlenght =" + rawDataCotentlenght);
                // An incomplete payload ends the transfer only on the last packet; otherwise the
                // call returns quietly.
                if (packetCount == content[5]) {
                    AppEvents.postFinish(R.id.raw_finish);
                }
                return;
            } else if (rawContentArray.length >= rawDataCotentlenght) {
                if (content.length < 19) {
                    AppEvents.postFinish(R.id.raw_finish);
                    return;
                }
                byte[] data = new byte[rawDataCotentlenght];
                System.arraycopy(rawContentArray, 0, data, 0, rawDataCotentlenght);
                //原始crc
                temp = (content[15] & 0xFF);
                temp = WatchHelpers.powerScale(2.0D, 8.0D, (content[16] & 0xFF), temp);
                temp = WatchHelpers.powerScale(2.0D, 16.0D, (content[17] & 0xFF), temp);
                int dataCrc = (int) WatchHelpers.powerScale(2.0D, 24.0D, (content[18] & 0xFF), temp);


                int calcCrc = CrcCalculator.calcCrc32(data);

                if (calcCrc < 0) {
                    byte[] data3 = CrcCalculator.intToBytes(calcCrc);
                    int tempCode = 0;
                    temp = data3[3] & 0xFF;
                    temp = WatchHelpers.powerScale(2.0D, 8.0D, (data3[2] & 0xFF), temp);
                    temp = WatchHelpers.powerScale(2.0D, 16.0D, (data3[1] & 0xFF), temp);
                    tempCode = (int) WatchHelpers.powerScale(2.0D, 24.0D, (data3[0] & 0xFF), temp);
                    if (dataCrc == tempCode) {
                        calcCrc = tempCode;
                    } else {
                        temp = data3[0] & 0xFF;
                        temp = WatchHelpers.powerScale(2.0D, 8.0D, (data3[1] & 0xFF), temp);
                        temp = WatchHelpers.powerScale(2.0D, 16.0D, (data3[2] & 0xFF), temp);
                        tempCode = (int) WatchHelpers.powerScale(2.0D, 24.0D, (data3[3] & 0xFF), temp);
                        calcCrc = tempCode;
                    }
                }
                Log.e("calcCrc32", "calcCrc = " + dataCrc);
                Log.e("calcCrc32", "temp dataCrc = " + calcCrc);

                Logger2.debug(TAG, "rawevent contentArray size=" + rawContentArray.length);

                if (dataCrc != calcCrc) {
                    Logger2.debug(TAG, "rawevent crc check fail");
                    AppEvents.postFinish(R.id.raw_finish);
                    return;
                }

                // Bytes 9 and 10 of the finish packet are sent as the history type and packet
                // index, with the whole buffer, extra bytes included, as payload.
                uploadWatchLog(content[9] & 0xFF,content[10] & 0xFF,timestampEnd,rawDataEntity,rawContentArray);


                // The end time is in seconds, so it is scaled to milliseconds; a record is kept
                // only if it ends under 601 seconds past the current time.
                if (timestampEnd * 1000 < (System.currentTimeMillis() + 601000L)) {
                    mRawList.add(rawDataEntity);
                }

                Logger2.info(TAG, "rawevent finsh index" + content[5]);
                Logger2.info(TAG, "rawevent finsh count" + packetCount);
                Logger2.info(TAG, "rawevent finsh data" + rawDataEntity.toString());
                // The raw batch is not written to the database here; storage happens per record in
                // uploadWatchLog.
                if (packetCount == content[5]) {
                    Logger2.info(TAG, "rawevent mHrvList data size =" + mRawList.size());
                    AppEvents.postFinish(R.id.raw_finish);
                    return;
                }
                return;
            }
        } else {
            if (rawContentArray == null) {
                rawContentArray = Arrays.copyOfRange(content, 2, content.length);
            } else {
                byte[] content1 = Arrays.copyOfRange(content, 2, content.length);
                byte[] content2 = new byte[rawContentArray.length + content1.length];
                System.arraycopy(rawContentArray, 0, content2, 0, rawContentArray.length);
                System.arraycopy(content1, 0, content2, rawContentArray.length, content1.length);
                rawContentArray = content2;
            }
        }
    }

    /**
     * Starts a new StepReadTask on each call; the task itself does the reading.
     */
    public void getSingleStep() {
        new StepReadTask().start();
    }

    /**
     * Returns true when the user's api key contains any entry of the primary list or else the
     * secondary list; a missing or empty key returns false at once.
     */
    public boolean supportHrv() {
        String key = UserHelper.apiKey;
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean supportHrv = false;

        // 列表为空时重新获取，最多重试一次
        if (AppHolder.primaryHrvKeys.isEmpty()) {
            // The counter rises on every call that sees an empty list, so the refresh runs only on
            // the first such call; later calls just scan the list.
            mHrvRetry.incrementAndGet();
            if (mHrvRetry.get() < 2) {
                GsonHolder.refresh();
            }
        }
        // Matching is by substring, so the key only has to contain the list entry somewhere.
        for (String apikey : AppHolder.primaryHrvKeys) {
            if (key.contains(apikey)) {
                supportHrv = true;
                break;
            }
        }
        if (supportHrv) {
            return true;
        }

        // The secondary list is checked only when no primary entry matched.
        for (String apikey : AppHolder.secondaryHrvKeys) {
            if (key.contains(apikey)) {
                return true;
            }
        }

        return false;
    }



    /**
     * 日志写到本地文件
     */
    public void writeEnv(File file, String tag, String text) throws IOException {
        // Any failure while opening or writing is logged and swallowed, so callers never see it
        // despite the throws clause; the tag argument is not used.
        try {
            try (TextSink sink = FileSinks.buffer(FileSinks.sink(file))) {
                sink.writeText(text);
            }
        } catch (Exception e) {
            Log.d(TAG, "log data error=" +e.toString());
        }
    }

    /**
     * Pads with zeros to three digits; 7 becomes "007" and 1234 stays "1234".
     */
    private String format03d(int value) {
        return String.format("%03d", value);
    }

    public MutableLiveData<List<HrvDataEntity>> getHrvLiveData() {
        return mHrvLiveData;
    }

    /**
     * True only while the shared static flag is exactly 1.
     */
    public boolean isSeries() {
       return mHartRateOpen == 1;
    }
}
