/*
 * Sends a weather forecast to the device and waits for it to be acknowledged. execute packs the
 * bean's total hours and temperatures, the start day, hour and minute, and the hourly values into
 * a MessagePack array, writes it as one command, and blocks up to five seconds on a latch. The
 * latch is released by the weather-finish event listener or by the write's error handler; a
 * successful write by itself does not release it.
 */
package app.sync;

import com.pacewear.future.Promise;

import android.util.Log;

import eventbus.EventListener2;
import device.DeviceManager;
import future.ErrorListener;
import future.Task2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.service.cmd.bean.Weather;
import com.pacewear.future.Promise.PromiseHandle;
import com.pacewear.protocal.ProtocalImpl;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.msgpack.value.ValueFactory;

public final class WeatherSendTask extends SyncTask {
    public int startDay;
    public int startHour;
    public int startMinute;
    public Weather.WeatherBean weatherBean;
    public int[] hourlyValues;
    /**
     * Created fresh in each execute and null before the first one, which is why the event listener
     * checks for null.
     */
    public CountDownLatch finishLatch;

    /**
     * Counts down the current latch and unregisters itself, so only one finish event is taken per
     * registration.
     */
    public EventListener2 finishListener = new EventListener2() {
        @Override
        public final void onEvent(Object event) {
            if (finishLatch != null) {
                finishLatch.countDown();
            }

            finishListener.unregister();
        }
    };

    public WeatherSendTask(int startDay, int startHour, int startMinute, Weather.WeatherBean weatherBean, int[] hourlyValues) {
        this.startDay = startDay;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.weatherBean = weatherBean;
        this.hourlyValues = hourlyValues;

    }

    @Override
    public final void execute() {
        finishLatch = new CountDownLatch(1);
        // Registered only once the latch exists and just before this task's own send.
        finishListener.register(R.id.weather_finish);
        ProtocalImpl protocal = DeviceManager.DeviceInstance.instance.protocol;
        int startDay = this.startDay;
        int startHour = this.startHour;
        int startMinutes = this.startMinute;
        int totalHours = weatherBean.getTotalHours();
        int[] hourlyValues = this.hourlyValues;
        int currentTemperature = weatherBean.getCurrentTemperature();
        int maxTemperature = weatherBean.getMaxTemperature();
        int minTemperature = weatherBean.getMinTemperature();
        ArrayList weatherValues = new ArrayList<>();
        ArrayList hourlyList = new ArrayList<>();
        // Each hourly value becomes a MessagePack integer; e.g. {20, 21} ends the payload as the
        // nested array [20, 21].
        for (int hourlyValue : hourlyValues) {
            hourlyList.add(ValueFactory.newInteger(hourlyValue));
        }
        // Field order is part of the command: total hours, current, max and min temperature, start
        // day, hour, minute, a fixed 0, then the hourly array.
        weatherValues.add(ValueFactory.newInteger(totalHours));
        weatherValues.add(ValueFactory.newInteger(currentTemperature));
        weatherValues.add(ValueFactory.newInteger(maxTemperature));
        weatherValues.add(ValueFactory.newInteger(minTemperature));
        weatherValues.add(ValueFactory.newInteger(startDay));
        weatherValues.add(ValueFactory.newInteger(startHour));
        weatherValues.add(ValueFactory.newInteger(startMinutes));
        weatherValues.add(ValueFactory.newInteger(0));
        weatherValues.add(ValueFactory.newArray(hourlyList));

        Task2 future = protocal.writeCommand("write_weather_details", ValueFactory.newArray(weatherValues));
        WeatherSendCallback successListener = new WeatherSendCallback();
        PromiseHandle promiseHandle = (PromiseHandle) future;
        promiseHandle.then(successListener);
        promiseHandle.catchError(new ErrorListener() {
            @Override
            public final void onError(Throwable throwable) {
                finishLatch.countDown();
            }

        });

        try {
            // True means the latch was released in time, so the logged flag is true only on
            // timeout.
            boolean isTimeout = finishLatch.await(5000, TimeUnit.MILLISECONDS);
            Log.d("o2", "bt timeout" + !isTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Unregisters again for the case where no finish event arrived before the wait ended.
        finishListener.unregister();
    }
}
