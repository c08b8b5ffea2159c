/*
 * Decodes a heat history record into HistoryHeatData rows and stores them, then passes the pending
 * heat rows to the owning task's uploadList and emits the decoded rows. Each ten-value group
 * carries three 16-bit little-endian heat fields and a 32-bit little-endian timestamp in seconds.
 */
package app.sync;

import app.zalranix.DeviceInfoProvider;
import app.collections.ListUtils;
import app.helper.NumberUtils;
import app.net.DaoManager;
import app.record.HeartRateRecord;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HeatHistorySource implements io.reactivex.SingleOnSubscribe<List<HistoryHeatData>> {

    public final HeatHistoryReadTask owner;
    public final HeartRateRecord source;

    public HeatHistorySource(HeatHistoryReadTask heatHistoryReadTask, HeartRateRecord heartRateRecord) {
        owner = heatHistoryReadTask;
        source = heartRateRecord;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<List<HistoryHeatData>> emitter) throws Exception {
        HashMap<Integer, List<Integer>> groups = (HashMap) ListUtils.groupToMap(10, NumberUtils.toIntegerList(source.data));
        Iterator<Integer> it = groups.keySet().iterator();
        List<HistoryHeatData> heatDatas = new ArrayList<>();
        while (it.hasNext()) {
            List<Integer> list = groups.get(it.next());
            HistoryHeatData heatData = new HistoryHeatData();
            heatData.setLatest(0);
            // Low byte first: e.g. values 16 and 1 give 16 + 1*256 = 272; walk and sport use
            // indices 2-3 and 4-5 the same way.
            int base = list.get(0) + (list.get(1) * 256);
            int walk = list.get(2) + (list.get(3) * 256);
            int sport = list.get(4) + (list.get(5) * 256);
            heatData.setBase(base);
            heatData.setWalk(walk);
            heatData.setSport(sport);
            // Total is the plain sum, e.g. 272 + 100 + 50 = 422, with no cap applied.
            heatData.setTotalHeat(base + walk + sport);
            // Indices 6 to 9 form the timestamp: b6 + b7*2^8 + b8*2^16 + b9*2^24.
            heatData.setDayTimestamp((long) (list.get(6) + (list.get(7) * Math.pow(2.0d, (double) 8.0f)) + (list.get(8) * Math.pow(2.0d, (double) 16.0f)) + (list.get(9) * Math.pow(2.0d, (double) 24.0f))));
            heatData.setRt(0);
            heatData.setWatchId(DeviceInfoProvider.instance.getWatchId());
            heatData.setCode("Y001S");
            heatDatas.add(heatData);
        }

        if (!heatDatas.isEmpty()) {
            DaoManager.daoSession.getHistoryHeatDataDao().insertOrReplaceInTx(heatDatas);
        }

        // Unlike the blood-oxygen query, this one passes no type property.
        List uploadList = DaoManager.queryNotUploaded(HistoryHeatData.class, HistoryHeatDataDao.Properties.IsUpload, HistoryHeatDataDao.Properties.UserId);
        owner.uploadList(HistoryHeatData.class, uploadList);
        emitter.onSuccess(heatDatas);
    }

}
