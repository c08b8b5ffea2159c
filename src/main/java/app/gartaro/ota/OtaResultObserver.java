/*
 * An androidx.lifecycle Observer that casts each emitted value to OtaResult and passes only its
 * data field to the Y006 activity's OTA view model; a value of any other type throws
 * ClassCastException.
 */
package app.gartaro.ota;

import com.health.yanhe.mine.ota.Y006GartaroOTAActivity;

import result.OtaResult;

/**
 * OTA结果观察者 - 将结果交给Y006的视图模型
 */
public final class OtaResultObserver implements androidx.lifecycle.Observer {
    private final Y006GartaroOTAActivity activity;
    
    public OtaResultObserver(Y006GartaroOTAActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChanged(Object result) {
        OtaResult otaResult = (OtaResult) result;
        activity.getOtaViewModel().updateResult(otaResult.data);
    }
}
