package com.health.yanhe.family.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.ApiClient;

import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.respond.MessageRespond;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import java.util.List;

import util2.LifecycleTransformers;
import util2.ToastUtil;

public class AttentionViewModel extends ViewModel {

    public MutableLiveData<FollowUserInfo> followMeViewModle = new MutableLiveData<>();

    public MutableLiveData<FollowUserInfo> getMedicEditViewModle() {
        return followMeViewModle;
    }

    public MutableLiveData<Boolean> hasNewMessage = new MutableLiveData<>();

    public void getMessage(RxAppCompatActivity activity) {
        hasNewMessage.setValue(false);
        ApiClient
                .getApi()
                .getMessage()
                .compose(LifecycleTransformers.bindActivity(activity, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()) {
                            List<MessageRespond> messageRespondList = basicResponse.getListData(MessageRespond.class);
                            if (!messageRespondList.isEmpty()) {
                                boolean hasNew = false;
                                for (MessageRespond messageRespond : messageRespondList) {
                                    if ("0".equals(messageRespond.getReadStatus())) {
                                        hasNew = true;
                                        break;
                                    }
                                }
                                hasNewMessage.setValue(hasNew);
                            }
                        } else {
                            if (basicResponse.iserr()) {
                                ToastUtil.show(basicResponse.getMsg());
                            } else {
                                if (basicResponse.getCode()
                                        .equals("401")) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
