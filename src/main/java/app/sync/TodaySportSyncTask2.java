/*
 * Decodes a raw today-sport buffer into TodaySport rows, stores them in one transaction, posts a
 * status event, and uploads every stored sport row not yet marked as uploaded before emitting the
 * decoded rows. Each grouped record is read at indexes 0 to 18. These hold the sport type, a
 * 4-byte step count, 2-byte distance, heat, duration and speed, average and maximum heart rate,
 * and a 4-byte timestamp.
 */
package app.sync;

import app.zalranix.DeviceInfoProvider;
import app.collections.ListUtils;
import app.helper.NumberUtils;
import app.net.DaoManager;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import event.StatusEvent;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.record.HeartRateRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static java.lang.Math.pow;

public class TodaySportSyncTask2 implements SingleOnSubscribe<List<TodaySport>> {
    private final SportHistoryReader sportReader;
    private final HeartRateRecord data;

    public TodaySportSyncTask2(SportHistoryReader sportReader, HeartRateRecord data) {
        this.sportReader = sportReader;
        this.data = data;
    }

    @Override
    public void subscribe(SingleEmitter<List<TodaySport>> emitter) throws Exception {
        // The HashMap cast fixes row order to hash iteration of the keys. A record shorter than 19
        // values throws before any row is stored, and the exception reaches the Single as its
        // error.
        Map<Integer, List<Integer>> recordMap = (HashMap<Integer, List<Integer>>) ListUtils.groupToMap(19, NumberUtils.toIntegerList(data.data));
        Iterator<Integer> iterator = recordMap.keySet().iterator();
        List<TodaySport> DBList = new ArrayList<>();
        double sum;
        double timestamp;
        double min1;
        double max1;
        double v;
        double v1;
        int run_distance;
        double min2;
        double max2;
        int heat;
        double min3;
        int duration;
        double min4;
        int speed;
        Integer average_heart_rate;
        Integer maxnum_heart_rate;
        double v2;
        double v3;
        double v4;
        double min5;
        while (iterator.hasNext()) {
            List<Integer> record = recordMap.get(iterator.next());
            TodaySport todaySport = new TodaySport();
            todaySport.setSportType(record.get(0));
            todaySport.setType(0);

            // multi-byte values are stored lowest byte first
            min1 = record.get(1);
            max1 = record.get(2);
            min2 = max1 * pow(2, 8);
            min3 = record.get(3);
            min4 = min3 * pow(2, 16);

            max2 = record.get(4);
            v2 = max2 * pow(2, 24);
            // Step count from values 1 to 4: for example, 16, 39, 0, 0 give 16 + 39*256 = 10000. A
            // fourth value of 128 or more pushes the sum past the int range, and the (int) cast
            // below then yields Integer.MAX_VALUE.
            sum = min1 + min2 + min4 + v2;

            // Each two-byte field is the low value plus the high value times 256; for example, 0
            // and 1 give 256.
            run_distance = (new Double((new Double(record.get(5)) + new Double(record.get(6)) * pow(2, 8)))).intValue();
            heat = (new Double(record.get(7) + record.get(8) * pow(2, 8))).intValue();
            duration = (new Double(record.get(9) + record.get(10) * pow(2, 8))).intValue();
            speed = (new Double(record.get(11) + record.get(12) * pow(2, 8))).intValue();
            average_heart_rate = record.get(13);
            maxnum_heart_rate = record.get(14);

            v = record.get(15);
            v1 = record.get(16) * pow(2, 8);
            min5 = record.get(17);
            v3 = min5 * pow(2, 16);
            v4 = record.get(18);

            // Timestamp from values 15 to 18, combined the same way as the step count.
            timestamp = v + v1 + v3 + v4 * pow(2, 24);
            todaySport.setStepNum((int) sum);
            todaySport.setRunningDistance(run_distance);
            todaySport.setHeat(heat);
            todaySport.setDuration(duration);
            todaySport.setSpeed(speed);
            todaySport.setAverage_heart_rate(average_heart_rate);
            todaySport.setMaxnum_heart_rate(maxnum_heart_rate);
            todaySport.setDayTimestamp((long) timestamp);
            todaySport.setRt(0);
            todaySport.setWatchId(DeviceInfoProvider.instance.getWatchId());
            todaySport.setCode("Y001S");
            DBList.add(todaySport);
        }
        // With no records the insert is skipped, yet the status event, the upload of older rows
        // and an empty emission still happen.
        if (!DBList.isEmpty()) {
            DaoManager.daoSession
                    .getTodaySportDao()
                    .insertOrReplaceInTx(DBList);
        }
        for (TodaySport sport : DBList) {

        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(6));

        List<TodaySport> notUploadList = DaoManager.queryNotUploaded(TodaySport.class,
                TodaySportDao.Properties.Type
                , TodaySportDao.Properties.IsUpload
                , TodaySportDao.Properties.UserId);

        sportReader.uploadList(TodaySport.class, notUploadList);
        emitter.onSuccess(DBList);
    }
}
