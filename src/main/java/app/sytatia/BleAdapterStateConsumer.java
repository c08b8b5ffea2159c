/*
 * Reacts to Bluetooth adapter events as an RxJava Consumer, choosing its behavior from kind. For
 * states, it maps the value to an RxBleClient.State and logs it. On ready or disabled it updates
 * the shared BleCompat.adapterState. Ready also queues a connection task, while disabled clears
 * the device-sync and OTA-running flags.
 */
package app.sytatia;

import com.health.yanhe.device.connect.YheDeviceConnect;
import com.health.yanhe.device.ota.Y006OTAHelper;
import com.health.yanhe.room.database.YheDeviceInfo;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;
import com.polidea.rxandroidble2.RxBleClient;
import com.dornemex.yanheble.ble.compat.BleCompat;

import kotlin.jvm.internal.Intrinsics;
import com.health.yanhe.base2.bleconnect.task.BleDeviceConnectManger;
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask;
import logging.Logger3;
import io.reactivex.functions.Consumer;

/**
 * ERROR_INSTANCE receives a Throwable and logs it. STATE_INSTANCE handles adapter states.
 */
public final class BleAdapterStateConsumer implements Consumer {
   public static final BleAdapterStateConsumer ERROR_INSTANCE = new BleAdapterStateConsumer(0);
   public static final BleAdapterStateConsumer STATE_INSTANCE = new BleAdapterStateConsumer(1);
   public final int kind;

   @Override
   public final void accept(Object value) {
      // kind 0 treats the value as a Throwable; every other kind treats it as a state.
      switch (this.kind) {
         case 0:
            Throwable e = (Throwable)value;
            Logger3.tag("yhe_BleCompat").log("ble adapter error " + e);
            break;
         default:
            // MainActivity subscribes to the adapter's own states: on is the client's READY, off its BLUETOOTH_NOT_ENABLED.
            RxBleClient.State state = value == RxBleAdapterStateObservable.BleAdapterState.STATE_ON ? RxBleClient.State.READY
                    : value == RxBleAdapterStateObservable.BleAdapterState.STATE_OFF ? RxBleClient.State.BLUETOOTH_NOT_ENABLED
                    : value instanceof RxBleClient.State ? (RxBleClient.State) value : null;
            BleCompat bleCompat = BleCompat.INSTANCE;
            Logger3.tag("yhe_BleCompat").log("ble adapter " + state);
            if (Intrinsics.areEqual(state, RxBleClient.State.READY)) {
               // The connect task is queued before the new state is published.
               BleDeviceConnectManger.INSTANCE.addTask(new Y007ConnectTask(new YheDeviceInfo(), false, true, null, false));
               Intrinsics.checkNotNullExpressionValue(state, "it");
               BleCompat.adapterState.setValue(state);
            } else if (Intrinsics.areEqual(state, RxBleClient.State.BLUETOOTH_NOT_ENABLED)) {
               YheDeviceConnect.Companion connectCompanion = YheDeviceConnect.Companion;
               // Both flags are cleared so neither syncing nor an OTA run stays marked as in
               // progress once Bluetooth is off.
               connectCompanion.getSyncing().set(false);
               Y006OTAHelper.Companion.getOtaRunning().set(false);
               Intrinsics.checkNotNullExpressionValue(state, "it");
               BleCompat.adapterState.setValue(state);
            }
      }

   }

   public BleAdapterStateConsumer(int kind) {
      this.kind = kind;
   }
}
