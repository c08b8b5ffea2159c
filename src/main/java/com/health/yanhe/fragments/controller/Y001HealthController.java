/*
 * Renders the health dashboard cards for one device model: steps, calories, blood pressure, sleep,
 * continuous and single heart rate, blood oxygen, stress, HRV, battery, today's sport and the
 * Bluetooth link state. Each update method starts an asynchronous greenDAO query. Its listener
 * hands the result list to OTAConfigFactory.invokeMethod, together with this controller and the
 * sHashMap entry for the entity class. The init methods take lists of those same entity types and
 * write them into the HealthBinding views. As they render, they record the shown record's
 * timestamp in the public timestamp fields.
 */
package com.health.yanhe.fragments.controller;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.PressureEntity;
import com.health.yanhe.fragments.DataBean.PressureEntityDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.mine.ota.OTAConfigFactory;
import com.health.yanhe.views.data.BaseData;
import com.health.yanhe.views.data.SleepScopeData;

import lib.common.app.context.AppContextHolder;
import lib.health.app.fragments.controller.BaseHealthController;
import lib.health.app.base.context.ResourceContextHolder;
import lib.health.app.db.DataQueryHelper;
import lib.health.app.utils.DurationFormatter;
import lib.health.app.utils.NumberUtils;
import lib.health.app.utils.SportFormatter;
import lib.health.ui.databinding.HealthBinding;
import lib.ble.BluetoothHolder;
import lib.ble.device.state.BluetoothDeviceState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.joda.time.DateTime;

public class Y001HealthController extends BaseHealthController {

  /**
   * Each timestamp field holds the dayTimestamp, in seconds, of the record last shown on its card.
   * sleepTimeStamp is set by updateTodaySleepUI and the others by their init methods. All start at
   * 0, and an empty result leaves the previous value in place.
   */
  public long stepTimeStamp = 0; //当前步数时间
  public long heatTimeStamp = 0; //当前卡路里时间
  public long bpTimeStamp = 0; //当前血压时间
  public long sleepTimeStamp = 0; //当前睡眠时间
  public long sportTimeStamp = 0; //当前运动时间
  public long singleRateTimeStamp = 0; //单次心率时间
  public long lxRateTimeStamp = 0; //连续心率时间
  public long boTimeStamp = 0; //血氧时间
  public long hrvTimeStamp = 0; //hrv测量时间

  /**
   * The base class gets null, and the binding is kept in this class's own field, which every
   * listener and init method reads.
   */
  public Y001HealthController(HealthBinding binding) {
    super(null);
    this.binding = binding;
  }

  /**
   * The listeners check this for null before rendering, so setting it to null stops pending query
   * results from touching views.
   */
  public HealthBinding binding;

  /**
   * Reads the live connection flag on every call and switches both the status text and the status
   * icon, so the two never disagree.
   */
  @Override
  public void updateBLEConnectState() {
    //根据蓝牙连接状态更新显示的连接图标
    BluetoothDeviceState curDevice = BluetoothHolder.deviceState;
    boolean isConnected =  BluetoothHolder.bluetoothManager.connection.isConnected();
    if (isConnected) {
      binding.tvConnectState.setText(ResourceContextHolder.context.getString(R.string.home_bluetooth_connected));
      binding.ivConnectState.setImageResource(R.drawable.shape_circle_connect);
    } else {
      binding.tvConnectState.setText(ResourceContextHolder.context.getString(R.string.home_bluetooth_unconnect));
      binding.ivConnectState.setImageResource(R.drawable.shape_circle_disconnect);
    }
  }

  /**
   * Unlike most cards, this query is built here rather than through a DataQueryHelper helper,
   * because it needs the extra current-step filter.
   */
  @Override
  public void updateTodayStepUI() {
    AsyncOperationListener operationListener = new AsyncOperationListener() {
      @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
        // A failed query is dropped silently and the card keeps whatever it showed before.
        if (operation.isCompletedSucessfully()) {
          if (binding != null) { //可能已经销毁了
            OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(SingleStep.class), List.class,
                (List) operation.getResult());
          }

        }
      }
    };
    // Each call opens a new async session, so repeated calls run independent queries whose
    // listeners may finish in any order.
    AsyncSession asyncSession = DataQueryHelper.daoSession.startAsyncSession();
    // The listener is delivered on the Android main thread, where views may be updated.
    asyncSession.setListenerMainThread(operationListener);
    // Newest day first, limited to one row, so the result is the latest day up to today with a
    // non-zero step count for this user and type 0. For example, with no steps today but 3200
    // yesterday, yesterday's row is returned.
    Query<SingleStep> query = DataQueryHelper.daoSession.queryBuilder(SingleStep.class)
        .orderDesc(SingleStepDao.Properties.DayTimestamp)
        .where(SingleStepDao.Properties.DayTimestamp.le(DataQueryHelper.currentDayTimestamp()),
            SingleStepDao.Properties.Type.eq(0), SingleStepDao.Properties.UserId.eq(DataQueryHelper.userId),
            SingleStepDao.Properties.CurrentStep.gt(0))
        .limit(1)
        .build();
    // Returns at once; the listener above receives the list later.
    asyncSession.queryList(query);
  }

  @Override
  public void updateTodaySportUI() {
    // Filtering by day, type and user is left to DataQueryHelper.queryByProps; only successful
    // results reach the card.
    DataQueryHelper.queryByProps(TodaySport.class, TodaySportDao.Properties.DayTimestamp,
        TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId,
        new AsyncOperationListener() {
          @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
            if (operation.isCompletedSucessfully()) {
              if (binding != null) {
                OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(TodaySport.class), List.class,
                    (List) operation.getResult());
              }
            }
          }
        });
  }

  @Override
  public void updateTodaySleepUI() {
    // Two-stage query: the first finds the sleep day to show, and the second loads that day's
    // records.
    DataQueryHelper.querySleepAll(SleepDataBean.class, new AsyncOperationListener() {
      @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
        if (operation.isCompletedSucessfully() && binding != null) {
          List<SleepDataBean> sleepData = (List<SleepDataBean>) operation.getResult();
          if (sleepData != null && !sleepData.isEmpty()) {
            // The first record's dayTimestamp, in seconds, is taken as the candidate day; which
            // record comes first depends on querySleepAll's ordering.
            long timestamp = sleepData.get(0).getDayTimestamp();
            DateTime dateTime = new DateTime(timestamp * 1000);
            DateTime boundary = dateTime.F();
            // 超过分界时间的睡眠记录归到下一天
            if (timestamp > boundary.D(boundary.m().a(boundary.l(), 12L, 1)).l() / 1000) {
              timestamp = dateTime.x(1).l() / 1000;
            }
            // The same adjusted value is stored and then used as the start point of the second
            // query, so the field and the rendered data refer to one day.
            sleepTimeStamp = timestamp;
            // The nested listener checks binding again, because the view may be gone by the time
            // this second query finishes.
            DataQueryHelper.querySleepFrom(SleepDataBean.class, timestamp,
                new AsyncOperationListener() {
                  @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {
                      if (binding != null) {
                        OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(SleepDataBean.class),
                            List.class, (List) operation.getResult());
                      }
                    }
                  }
                });
          } else {
            // A null or empty first result is passed on as is, so the renderer can draw its
            // placeholder chart.
            OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(SleepDataBean.class),
                List.class, (List) sleepData);
          }
        }
      }
    });
  }

  @Override
  public void updateTodayLxHUI() {

    // All continuous heart-rate rows are loaded; choosing the one to show is left to the list's
    // consumer.
    DataQueryHelper.queryAll(HartRatesBean.class, new AsyncOperationListener() {
      @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
        if (operation.isCompletedSucessfully()) {
          if (binding != null) {
            OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(HartRatesBean.class), List.class,
                (List) operation.getResult());
          }
        }
      }
    });
  }

  @Override
  public void updateTodayBoUI() {
    // Blood oxygen and blood pressure share one helper because both filter on day, type and user
    // id.
    updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
        BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
  }

  @Override
  public void updateTodayBpUI() {
    // Same query shape as blood oxygen, with blood-pressure properties.
    updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
        BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
  }

  @Override
  public void updateTodayHeatUI() {
    // Calories pass a fourth filter property, Latest, to a dedicated helper.
    DataQueryHelper.queryHeatLatest(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp,
        SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.Latest,
        SingleHeatDataDao.Properties.UserId, new AsyncOperationListener() {
          @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
            if (operation.isCompletedSucessfully()) {
              if (binding != null) {
                OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(SingleHeatData.class),
                    List.class, (List) operation.getResult());
              }
            }
          }
        });
  }

  @Override
  public void updateTodayPressureUI() {
    // Stress filters only by day and user id, without a type column.
    DataQueryHelper.queryPressure(PressureEntity.class, PressureEntityDao.Properties.DayTimestamp,
        PressureEntityDao.Properties.UserId, new AsyncOperationListener() {
          @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
            if (operation.isCompletedSucessfully()) {
              if (binding != null) {
                OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(PressureEntity.class),
                    List.class, (List) operation.getResult());
              }
            }
          }
        });
  }

  @Override
  public void updateTodaySingHR() {
    // Single heart rate and HRV use the today-only helper, which takes day and user id properties.
    updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp,
        HartRateSingleDataDao.Properties.UserId);
  }

  @Override
  public void updateTodayHrvUI() {
    // HRV rows follow the same path as single heart rate.
    updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
        HrvDataEntityDao.Properties.UserId);
  }

  /**
   * A first entry with zero steps counts as no data and resets the ring.
   */
  @Override public void initStep(List<SingleStep> singleSteps) {
    if (singleSteps != null
        && !singleSteps.isEmpty()
        && singleSteps.get(0).getCurrentStep() != 0) {
      stepTimeStamp = singleSteps.get(0).getDayTimestamp();
      // The float cast on the current step avoids integer division. For example, 6000 current and
      // 8000 target give 0.75 × 100 = 75 on the progress ring.
      binding.stepProgress.setValue(
          (float) singleSteps.get(0).getCurrentStep() / singleSteps.get(0).getTargetStep() * 1f
              * 100);
      binding.stepProgress.setValueText(singleSteps.get(0).getCurrentStep() + "");
    } else {
      binding.stepProgress.setValue(0f);
      binding.stepProgress.setValueText(
          ResourceContextHolder.context.getString(R.string.health_default_value));
    }
  }

  /**
   * A total of 0 is treated like an empty list: a dash value and a hidden time label.
   */
  @Override public void initHeatUI(List<SingleHeatData> heatData) {
    if (heatData != null && !heatData.isEmpty() && heatData.get(0).getTotalHeat() != 0) {
      binding.tvHeatValue.setText(heatData.get(0).getTotalHeat() + "");
      binding.tvHeatTime.setVisibility(View.VISIBLE);
      // dayTimestamp is in seconds, so it is multiplied by 1000 before formatting as local hours
      // and minutes.
      binding.tvHeatTime.setText(new SimpleDateFormat("HH:mm").format(heatData.get(0).getDayTimestamp() * 1000));
      heatTimeStamp = heatData.get(0).getDayTimestamp();
    } else {
      binding.tvHeatValue.setText(R.string.health_default_value);
      binding.tvHeatTime.setVisibility(View.GONE);
    }
  }

  /**
   * The raw List is cast to BloodPressure, so only that entity type may be passed here. Only the
   * first element is shown.
   */
  @Override public void initBpUI(List bp) {
    if (bp != null && !bp.isEmpty()) {
      binding.tvBpTime.setVisibility(View.VISIBLE);
      BloodPressure bloodPressure = (BloodPressure) bp.get(0);
      binding.tvBpHigh.setText(bloodPressure.getHighPressure() + "");
      binding.tvBpLow.setText(bloodPressure.getLowPressure() + "");
      // Same seconds-to-milliseconds conversion as the calorie card, written with TimeUnit.
      Date date = new Date(TimeUnit.SECONDS.toMillis(bloodPressure.getDayTimestamp()));
      binding.tvBpTime.setText(new SimpleDateFormat("HH:mm").format(date));
      bpTimeStamp = bloodPressure.getDayTimestamp();
    } else {
      binding.tvBpTime.setVisibility(View.GONE);
      binding.tvBpHigh.setText(R.string.health_default_value);
      binding.tvBpLow.setText(R.string.health_default_value);
    }
  }

  /**
   * Draws the sleep bar chart from one sleep session and totals deep plus light minutes. An empty
   * or null list draws a single pale placeholder bar instead.
   */
  @Override public void initSleepUI(List<SleepDataBean> sleepDataBeans) {
    if (sleepDataBeans != null && !sleepDataBeans.isEmpty()) {
      binding.tvSleepDuration.setVisibility(View.VISIBLE);
      Log.i("SleepDataBean",sleepDataBeans.toString());
      Iterator<SleepDataBean> nIterator = sleepDataBeans.iterator();
      // Rows whose startTime differs from the first row's are removed, leaving only the first
      // row's session. The first row always matches itself, so the list never becomes empty here.
      long now = sleepDataBeans.get(0).getStartTime();
      while(nIterator.hasNext()) {
        if (now != nIterator.next().getStartTime()) {
          nIterator.remove();
        }
      }
      // Sorts the session's segments by dayTimestamp, ascending, so bars are drawn in time order.
      Collections.sort(sleepDataBeans, new Comparator<SleepDataBean>() {
        @Override public int compare(SleepDataBean o1, SleepDataBean o2) {

          return (int) (o1.getDayTimestamp() - o2.getDayTimestamp());
        }
      });
      Log.i("SleepDataBean2",sleepDataBeans.toString());
      //需要绘制睡眠图的数据
      BaseData baseData = new SleepScopeData();
      //刻度的显示内容
      List<String> mXValue = new ArrayList<>(2);
      //睡眠分段数据集，绘制用到
      List<SleepScopeData.ScopeItem> mYValue =
          new ArrayList<>(sleepDataBeans.size());
      // Both axis labels and both start and end texts come from the last segment after sorting,
      // treating its start and end times as the session bounds.
      mXValue.add(
          new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime()*1000)));
      mXValue.add(
          new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime()*1000)));
      binding.tvSleepStart.setText(new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime()*1000))+ResourceContextHolder.context.getString(R.string.ysleep_goto_sleep));
      binding.tvSleepEnd.setText(new SimpleDateFormat("HH:mm").format(new Date(sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime()*1000))+ResourceContextHolder.context.getString(R.string.ysleep_get_up));
      // Only type 0 (deep) and type 1 (light) add to the total shown in tvSleepDuration.
      int lightTime = 0;
      int deepTime = 0;
      // Each segment whose type is 0, 1 or 2 becomes one bar, coloured by type; rows with other
      // types produce no bar.
      for(int t=0;t<sleepDataBeans.size();t++) {
        if (sleepDataBeans.get(t).getSleepType() == 0) {
          deepTime += sleepDataBeans.get(t).getDuration();
          SleepScopeData.ScopeItem data1 = new SleepScopeData.ScopeItem();
          data1.color = 0xff6648bf;
          data1.scale = 1f;
          // Bar width is the segment's share of the session: duration divided by the session
          // length converted from seconds to minutes. For example, a session of 28800 s gives 480
          // min, so a 120-minute segment gets value 0.25.
          data1.value = sleepDataBeans.get(t).getDuration() * 1.0f / ((sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime() - sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime()) / 60f);
          mYValue.add(data1);
        } if (sleepDataBeans.get(t).getSleepType() == 1) {
          lightTime += sleepDataBeans.get(t).getDuration();
          SleepScopeData.ScopeItem data1 = new SleepScopeData.ScopeItem();
          data1.color = 0xff987ef9;
          data1.scale = 1f;
          data1.value = sleepDataBeans.get(t).getDuration() * 1.0f / ((sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime() - sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime()) / 60f);
          mYValue.add(data1);
        }

        // Type 2 segments are drawn with their own colour but are not counted in the total
        // duration.
        if (sleepDataBeans.get(t).getSleepType() == 2) {
          sleepDataBeans.get(t).getDuration().longValue();
          SleepScopeData.ScopeItem data1 = new SleepScopeData.ScopeItem();
          data1.color = 0xffffc198;
          data1.scale = 1f;
          data1.value = sleepDataBeans.get(t).getDuration() * 1.0f / ((sleepDataBeans.get(sleepDataBeans.size() - 1).getEndTime() - sleepDataBeans.get(sleepDataBeans.size() - 1).getStartTime()) / 60f);
          mYValue.add(data1);
        }
      }
      // For example, 300 deep plus 120 light minutes are passed as 420.
      binding.tvSleepDuration.setText(DurationFormatter.formatDuration(ResourceContextHolder.context,lightTime+deepTime));
      baseData.mXValue = mXValue;
      baseData.mYValue = mYValue;
      binding.sleepChart.setData(baseData);
    } else {
      binding.tvSleepStart.setText(ResourceContextHolder.context.getString(R.string.ysleep_goto_sleep));
      binding.tvSleepEnd.setText(ResourceContextHolder.context.getString(R.string.ysleep_get_up));
      binding.tvSleepDuration.setText(DurationFormatter.formatEmptyDuration(ResourceContextHolder.context,0));
      BaseData baseData = new SleepScopeData();
      //刻度的显示内容
      List<String> mXValue = new ArrayList<>(2);
      //睡眠分段数据集，绘制用到
      List<SleepScopeData.ScopeItem> mYValue =
          new ArrayList<>(1);
      // Empty axis labels and one bar of value 1 fill the chart so it has something to draw when
      // there is no sleep data.
      mXValue.add("");
      mXValue.add("");
      SleepScopeData.ScopeItem data1 = new SleepScopeData.ScopeItem();
      data1.color = 0xffe9deff;
      data1.scale = 1f;
      data1.value = 1f;
      mYValue.add(data1);
      baseData.mXValue = mXValue;
      baseData.mYValue = mYValue;
      binding.sleepChart.setData(baseData);
    }
  }

  /**
   * A percent of -1 marks an unknown level: the battery icon is hidden and default text is shown.
   */
  @Override public void initBatteryUI(Integer percent) {
    if (percent == -1) {
      binding.batteryView.setVisibility(View.GONE);
      binding.tvBattery.setVisibility(View.VISIBLE);
      binding.tvBattery.setText(R.string.battery_persent_defalut);
    } else {
      binding.batteryView.setVisibility(View.VISIBLE);
      binding.batteryView.setPower(percent);
      binding.tvBattery.setVisibility(View.VISIBLE);
      // Any other value drives both the battery icon and the label.
      binding.tvBattery.setText(AppContextHolder.get().getResources().getString(R.string.battery_persent)+percent+"%");
    }
  }

  /**
   * The label is set before the empty check, so it appears even when there is no sport data.
   */
  @Override public void initTodaySportUI(List<TodaySport> todaySport) {
    binding.tvSportLabel.setText(SportFormatter.getDefault());
    if (todaySport != null && !todaySport.isEmpty()) {
      binding.tvSportType.setVisibility(View.VISIBLE);
      binding.tvSportTime.setVisibility(View.VISIBLE);
      int distance = 0;
      // Distances from every returned record are summed, while the sport type and time come from
      // the first record only.
      for (int i = 0; i < todaySport.size(); i++) {
        distance += todaySport.get(i).getRunningDistance();
      }

      // Types 0, 1 and 2 map to walk and run labels. Any other type leaves the previous text, but
      // the view stays visible.
      switch (todaySport.get(0).getSportType()) {
        case 0:
          binding.tvSportType.setText(ResourceContextHolder.context.getString(R.string.outdoor_walk));
          break;
        case 1:
          binding.tvSportType.setText(ResourceContextHolder.context.getString(R.string.indoor_running));
          break;
        case 2:
          binding.tvSportType.setText(ResourceContextHolder.context.getString(R.string.outdoor_running));
          break;
        default:
          break;
      }

      // The summed distance is divided by 1000 before formatting; for example, 2500 becomes 2.5. A
      // zero sum shows the default dash.
      binding.tvSportDistance.setText(distance == 0
          ? ResourceContextHolder.context.getString(R.string.health_default_value)
          : SportFormatter.formatDistance(NumberUtils.formatDouble(distance / 1000d)));

      binding.tvSportTime.setText(
          new SimpleDateFormat("HH:mm").format(new Date(todaySport.get(0).getDayTimestamp() * 1000)));
      sportTimeStamp = todaySport.get(0).getDayTimestamp();
    } else {
      binding.tvSportDistance.setText(R.string.health_default_value);
      binding.tvSportType.setVisibility(View.GONE);
      binding.tvSportTime.setVisibility(View.GONE);
    }
  }

  /**
   * Shares tvHeartRateValue and tvHeartRateTime with initLxHeartRate, so whichever method runs
   * last decides what the heart-rate card shows.
   */
  @Override public void initSingleRateUI(List hartRateSingleDatas) {
    if (hartRateSingleDatas != null && !hartRateSingleDatas.isEmpty()) {
      binding.tvHeartRateTime.setVisibility(View.VISIBLE);
      HartRateSingleData hartRate = (HartRateSingleData) hartRateSingleDatas.get(0);
      binding.tvHeartRateValue.setText(hartRate.getRate() + " ");
      Date date = new Date(TimeUnit.SECONDS.toMillis(hartRate.getDayTimestamp()));
      binding.tvHeartRateTime.setText(new SimpleDateFormat("HH:mm").format(date) + "");
      singleRateTimeStamp = hartRate.getDayTimestamp();
    } else {
      binding.tvHeartRateTime.setVisibility(View.GONE);
      binding.tvHeartRateValue.setText(R.string.health_default_value);
    }
  }

  /**
   * Shows the first continuous heart-rate row with a positive rate, in list order.
   */
  @Override public void initLxHeartRate(List hartRatesBeans) {
    if (hartRatesBeans != null && !hartRatesBeans.isEmpty()) {
      HartRatesBean hartRate = null;
      // The raw List is cast to HartRatesBean, so only that type may be passed in.
      for (HartRatesBean candidate : (List<HartRatesBean>) hartRatesBeans) {
        if (candidate.getRate() > 0) {
          hartRate = candidate;
          break;
        }
      }
      // If every row has a rate of 0 or less, the card is reset just as for an empty list, and
      // lxRateTimeStamp is left unchanged.
      if (hartRate == null) {
        binding.tvHeartRateTime.setVisibility(View.GONE);
        binding.tvHeartRateValue.setText(R.string.health_default_value);
        return;
      }
      binding.tvHeartRateTime.setVisibility(View.VISIBLE);
      binding.tvHeartRateTime.setText(
          new SimpleDateFormat("HH:mm").format(
              TimeUnit.SECONDS.toMillis(hartRate.getDayTimestamp())) + "");
      binding.tvHeartRateValue.setText(hartRate.getRate() + " ");
      lxRateTimeStamp = hartRate.getDayTimestamp();
    } else {
      binding.tvHeartRateTime.setVisibility(View.GONE);
      binding.tvHeartRateValue.setText(R.string.health_default_value);
    }
  }

  /**
   * Shows the first blood-oxygen row's value and its time, converted from seconds.
   */
  @Override public void initBoUI(List bloodOxygenBeans) {
    if (bloodOxygenBeans != null && !bloodOxygenBeans.isEmpty()) {
      binding.tvBoTime.setVisibility(View.VISIBLE);
      BloodOxygenBean bloodOxygenBean = (BloodOxygenBean) bloodOxygenBeans.get(0);
      Date date = new Date(TimeUnit.SECONDS.toMillis(bloodOxygenBean.getDayTimestamp()));
      binding.tvBoTime.setText(new SimpleDateFormat("HH:mm").format(date));
      binding.tvBoValue.setText(bloodOxygenBean.getOxNum() + "");
      boTimeStamp = bloodOxygenBean.getDayTimestamp();
    } else {
      binding.tvBoTime.setVisibility(View.GONE);
      binding.tvBoValue.setText(R.string.health_default_value);
    }
  }

  /**
   * Places a pointer along the HRV bar and shows the grade with a styled quality label. Grades
   * outside 1 to 100 hide the indicator.
   */
  @Override public void initHrvTimeUI(List<HrvDataEntity> hrvDataEntities) {
    if (hrvDataEntities != null && !hrvDataEntities.isEmpty()) {
      // Out-of-range grades return early, so the pointer, time and hrvTimeStamp keep their
      // previous values.
      if (hrvDataEntities.get(0).getGrade() <= 0
          || hrvDataEntities.get(0).getGrade() > 100) {
        binding.tvHrvValue.setText(R.string.health_default_value);
        binding.hrvIndicator.setVisibility(View.GONE);
        return;
      }
      binding.hrvIndicator.setVisibility(View.VISIBLE);
      ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) binding.hrvPointer.getLayoutParams();
      // Uses the declared layout widths of the bar and the pointer, not measured sizes.
      float width = binding.hrvBar.getLayoutParams().width;
      // The pointer is centred on grade/100 of the bar width. For example, grade 50, bar 300 and
      // pointer 20 give a left margin of 150 − 10 = 140.
      layoutParams.leftMargin =
          (int) (hrvDataEntities.get(0).getGrade()/100f*width) - binding.hrvPointer.getLayoutParams().width / 2;
      binding.hrvPointer.setLayoutParams(layoutParams);

      String label = "";
      SpannableStringBuilder s = new SpannableStringBuilder("");
      // The grade number and the label get separate text styles within one spannable string.
      s.append(hrvDataEntities.get(0).getGrade() + " ",
          new TextAppearanceSpan(ResourceContextHolder.context, R.style.healthstyle0),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Grade bands are below 40, from 40 up to but not including 60, and from 60 to 100, each
      // with its own label string.
      if (hrvDataEntities.get(0).getGrade() > 0 && hrvDataEntities.get(0).getGrade() < 40) {
        label = ResourceContextHolder.context.getString(R.string.hrv_bad);
      }
      if (hrvDataEntities.get(0).getGrade() >= 40 && hrvDataEntities.get(0).getGrade() < 60) {
        label = ResourceContextHolder.context.getString(R.string.hrv_light);
      }
      if (hrvDataEntities.get(0).getGrade() >= 60 && hrvDataEntities.get(0).getGrade() <= 100) {
        label = ResourceContextHolder.context.getString(R.string.hrv_health);
      }
      s.append(label, new TextAppearanceSpan(ResourceContextHolder.context, R.style.healthstyle1),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      binding.tvHrvValue.setText(s);
      // The displayed time comes from startTime, while hrvTimeStamp below stores dayTimestamp;
      // both are in seconds.
      Date st = new Date(TimeUnit.SECONDS.toMillis(hrvDataEntities.get(0).getStartTime()));
      binding.tvHrvTime.setText(new SimpleDateFormat("HH:mm").format(st));
      hrvTimeStamp = hrvDataEntities.get(0).getDayTimestamp();
    } else {
      binding.tvHrvValue.setText(R.string.health_default_value);
      binding.hrvIndicator.setVisibility(View.GONE);
    }
  }

  /**
   * Shared by blood oxygen and blood pressure. tClass is final so the listener can look up that
   * class's sHashMap entry when the result arrives.
   */
  private <T> void updateTodayRawUI(final Class<T> tClass, Property idField, Property typeField,
      Property userIdField) {
    DataQueryHelper.queryByProps(tClass, idField, typeField, userIdField,
        new AsyncOperationListener() {
          @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
            if (operation.isCompletedSucessfully()) {
              if (binding != null) {
                OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(tClass), List.class,
                    (List) operation.getResult());
              }
            }
          }
        });
  }

  /**
   * Like updateTodayRawUI but without a type property, and it goes through queryTodayByProps; used
   * by single heart rate and HRV.
   */
  private <T> void updateTodayUI(final Class<T> tClass, Property idField, Property userIdField) {
    DataQueryHelper.queryTodayByProps(tClass, idField, userIdField, new AsyncOperationListener() {
      @Override public void onAsyncOperationCompleted(AsyncOperation operation) {
        if (operation.isCompletedSucessfully()) {
          if (binding != null) {
            OTAConfigFactory.invokeMethod(Y001HealthController.this, sHashMap.get(tClass), List.class,
                (List) operation.getResult());
          }
        }
      }
    });
  }
}
