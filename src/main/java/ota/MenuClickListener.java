/*
 * Routes clicks from shared menu items by a fixed int id. Id 0 turns on Bluetooth if the adapter
 * exists and is off, ids 1 to 3 open the web view route, and id 4 stores a protocol version value
 * and posts an event. The listeners hold no state except their id, so each static instance can be
 * set on any number of views.
 */
package ota;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.helper.AppNotifySetter;
import app.helper.BluetoothConstants;
import app.helper.NumberUtils;

import util.StringUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.App;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.doctornew.R;

import org.greenrobot.eventbus.EventBus;

import event.ProtocolVersionEvent;

public final class MenuClickListener implements View.OnClickListener {
  
  public static final MenuClickListener ENABLE_BLUETOOTH = new MenuClickListener(0);
  
  public static final MenuClickListener HELP_FEEDBACK = new MenuClickListener(1);
  
  public static final MenuClickListener SERVICE_WEB = new MenuClickListener(2);
  
  public static final MenuClickListener PRIVACY_WEB = new MenuClickListener(3);
  
  public static final MenuClickListener OPEN_BLE_SEARCH = new MenuClickListener(4);
  
  public static final MenuClickListener OPEN_DEVICE_LIST = new MenuClickListener(5);
  /**
   * Id 6 has no case in onClick, so it falls to the default branch.
   */
  public static final MenuClickListener UPGRADE_BLE = new MenuClickListener(6);
  /** The device the open device page's menu acts on (its local row id as text). */
  public static String yheDeviceId = "";
  
  public final int id;
  
  public MenuClickListener(int id) {
    this.id = id;
  }
  
  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0: {
        int value = BluetoothConstants.value;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, so enable is requested
        // only when the adapter exists and is off.
        if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
          defaultAdapter.enable();
        }
        break;
      }
      case 1:
        // Navigation happens only when isFastClick returns false; the other web cases use the same
        // check.
        if (!NumberUtils.isFastClick()) {
          Postcard postcard = ARouter.getInstance().build("/web/webview")
              .withBoolean("EXTRA_TITLE_FORM_WEB", true);
          // The language string from the app resources is appended at the end of the query, after
          // lang=.
          StringBuilder builder = StringUtils.newBuilder(
              "https://help.example/#/helpAndFeedback?devType=BP Doctor PRO&phoneModel=android&version=3&lang=");
          postcard
            .withString(
              "EXTRA_URL",
              builder.append(App.get().getString(R.string.lang)).toString())
            .navigation();
        }
        break;
      case 2:
        if (!NumberUtils.isFastClick()) {
          // Opens the agreement web page.
          ARouter.getInstance().build("/web/webview")
            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
            .navigation();
        }
        break;
      case 3:
        // Opens the agreement web page.
        if (!NumberUtils.isFastClick()) {
          ARouter.getInstance().build("/web/webview")
            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
            .navigation();
        }
        break;
      case 4: {
        // The value is saved before the event is posted.
        AppNotifySetter.set("protocol_version", SplashActivity.splashCount);
        EventBus.getDefault().post(new ProtocolVersionEvent());
        break;
      }
      default:
        // id 5 and any unknown id do nothing here (the device list closes itself).
        break;
    }
  }
}
