/*
 * Success listener that sets key_need_sync_device_password to false in the
 * sp_health_settings_gartaro preferences, committing synchronously before it logs; its argument is
 * ignored.
 */
package app.gartaro.ota;

import android.util.Log;

import com.health.yanhe.App;
import app.helper.SharedPrefsUtils;
import future.SuccessListener;

public final class PasswordSyncSuccessHandler implements SuccessListener {
    public final DeviceManager presenter;

    public PasswordSyncSuccessHandler(DeviceManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        SharedPrefsUtils.putBoolean2(App.context, "sp_health_settings_gartaro", "key_need_sync_device_password", false).commit();
        Log.d("PaceDeviceManager", " 修改密码成功 ");
    }
}
