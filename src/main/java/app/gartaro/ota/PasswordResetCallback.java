/*
 * On success of the task it is attached to, clears the key_need_sync_device_password flag in the
 * gartaro settings preferences and logs it.
 */
package app.gartaro.ota;

import android.annotation.SuppressLint;
import android.util.Log;

import com.health.yanhe.App;
import future.SuccessListener;
import app.helper.SharedPrefsUtils;

@SuppressLint("ApplySharedPref")
public final class PasswordResetCallback
    implements SuccessListener<Void> {
    public final DeviceManager manager;

    public PasswordResetCallback(DeviceManager manager) {
      this.manager = manager;
    }

    @Override
    public final void onSuccess(Void aVoid) {
      // commit writes synchronously, which the ApplySharedPref suppression above allows.
      SharedPrefsUtils.putBoolean2(App.context, "sp_health_settings_gartaro", "key_need_sync_device_password", false).commit();
      Log.d("PaceDeviceManager", "关闭密码成功");
    }
  }
