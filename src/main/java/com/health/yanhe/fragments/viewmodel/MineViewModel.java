/*
 * Provides data for a profile screen: the app's version label from the package manager and a
 * server refresh of the current user. getPeopleInfo binds its request to the given fragment's
 * lifecycle and copies the returned user into UserHelper.
 */
package com.health.yanhe.fragments.viewmodel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.user.UserHelper;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.net.ApiClient;

import app.base.FragmentHost;

import util2.LifecycleTransformers;

import com.health.yanhe.App;

public class MineViewModel extends ViewModel {

    /**
     * Returns "V" followed by the installed versionName, or an empty string if the package lookup
     * throws.
     */
    public String getVersion() {
        String VersionString = "";
        try {
            Context context = App.getInstance();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            VersionString = "V" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VersionString;
    }

    /**
     * Fetches the user profile and stores it in UserHelper; showLoading is passed on to the
     * lifecycle binding that wraps the request.
     */
    public void getPeopleInfo(final FragmentHost fragmentHost, boolean showLoading) {

        ApiClient.getApi().getUserInfo()
                .compose(LifecycleTransformers.bindFragment(fragmentHost, showLoading))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            Gson gson = new Gson();
                            // The response data is turned to a string with String.valueOf and then
                            // parsed as a UserBean; a null result stops without changing the
                            // stored user.
                            UserBean result = gson.fromJson(String.valueOf(response.getData()), UserBean.class);
                            if (result == null) {
                                return;
                            }
                            // The stored user is replaced only when the response includes one.
                            if (result.getUser() != null) {
                                UserHelper.INSTANCE.setUser(result.getUser());
                            }
                        } else {
                            // Error messages are shown as a short toast on the host's activity,
                            // and only when iserr holds.
                            if (response.iserr()) {
                                Toast.makeText(fragmentHost.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else if (response.getCode().equals("401")) {
                            }
                        }
                    }
                });
    }
}
