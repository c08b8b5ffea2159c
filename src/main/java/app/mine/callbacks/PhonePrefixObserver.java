/*
 * Fills the area-code field on BindNewPhoneNum from a server reply: when the data holds a "prefix"
 * entry, the field shows it after a "+", so "44" becomes "+44".
 */
package app.mine.callbacks;

import com.health.yanhe.mine.BindNewPhoneNum;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import util.StringUtils;

public final class PhonePrefixObserver extends ResponseObserver {
    public final BindNewPhoneNum activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        // When the data or its prefix is absent, nothing changes and the field keeps its text;
        // getAsJsonObject throws if the data is not a JSON object.
        if (basicResponse.getData()!=null) {
            if (basicResponse.getData().getAsJsonObject().get("prefix") != null) {
                activity.numberArea.setText(StringUtils.newBuilder("+").append(basicResponse.getData().getAsJsonObject().get("prefix").getAsString()).toString());
            }
        }
    }

    public PhonePrefixObserver(BindNewPhoneNum activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
