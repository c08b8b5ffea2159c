package app.mine.callbacks;

import com.health.yanhe.mine.BindNewPhoneNum;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import textutil.StringUtils;

public final class PhonePrefixObserver extends ResponseObserver {
    public final BindNewPhoneNum activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.getData()!=null) {
            if (basicResponse.getData().get("prefix") != null) {
                activity.numberArea.setText(StringUtils.newBuilder("+").append(basicResponse.getData().get("prefix").getAsString()).toString());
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
