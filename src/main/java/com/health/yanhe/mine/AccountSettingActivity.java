/*
 * Shows the signed-in user's account settings: the bound mobile number and email, plus four items
 * that each open a further action. onCreate wires the title bar and item listeners and then calls
 * loadAccountInfo. That call fetches the user from the API, stores it in userBean, pushes it into
 * the shared UserHelper and fills the two text rows. The same load runs again when a new intent
 * carries a non-empty refresh extra, which is how the email-binding flow asks this screen to show
 * a newly bound address.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import callbacks.FirstItemClickListener;
import callbacks.FourthItemClickListener;
import callbacks.ThirdItemClickListener;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.user.UserHelper;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import databinding.AccountSettingBinding;
import app.calendar.ClickDispatcher;
import app.zennevik.ErrorToastHelper;
import app.util.SportHelpers;
import app.net.ApiClient;
import util2.LifecycleTransformers;
import titlebar.TitleBarHelper2;

public class AccountSettingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public AccountSettingBinding binding;
    public UserBean userBean;

    /**
     * The request is tied to this activity's lifecycle through LifecycleTransformers.bindActivity.
     * Views are written only from the success callback, so nothing on screen changes until a
     * response arrives.
     */
    public final void loadAccountInfo() {
        ApiClient.getApi().getUserInfo().compose(LifecycleTransformers.bindActivity(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public final void onSuccess(BasicResponse basicResponse) {
                if (basicResponse.isSuccess()) {
                    Gson gson = new Gson();
                    AccountSettingActivity.this.userBean = (UserBean) SportHelpers.parseResponseData(basicResponse, gson, UserBean.class);
                    // When the response has no user, userBean is still replaced but UserHelper and
                    // both text rows keep their old values.
                    if (AccountSettingActivity.this.userBean.getUser() != null) {
                        UserHelper.INSTANCE.updateUser(AccountSettingActivity.this.userBean.getUser());
                        // An empty or null mobile shows the "go to bind" string in place of a
                        // number. The email row below follows the same rule.
                        if (TextUtils.isEmpty(AccountSettingActivity.this.userBean.getUser().getMobile())) {
                            AccountSettingActivity.this.binding.tvMobile.setText(AccountSettingActivity.this.getResources().getString(R.string.goto_bind));
                        } else {
                            AccountSettingActivity.this.binding.tvMobile.setText(AccountSettingActivity.this.userBean.getUser().getMobile());
                        }
                        if (TextUtils.isEmpty(AccountSettingActivity.this.userBean.getUser().getEmail())) {
                            AccountSettingActivity.this.binding.tvEmail.setText(AccountSettingActivity.this.getResources().getString(R.string.goto_bind));
                            // Returning here skips the setText that shows the email, so the prompt
                            // text stays in place.
                            return;
                        }
                        AccountSettingActivity.this.binding.tvEmail.setText(AccountSettingActivity.this.userBean.getUser().getEmail());
                    }
                } else if (basicResponse.iserr()) {
                    // Failed responses flagged by iserr are shown to the user as an error toast.
                    ErrorToastHelper.showError(basicResponse, AccountSettingActivity.this.getApplicationContext(), 0);
                } else if (basicResponse.getCode().equals("401")) {
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated through data binding with no parent, and its root becomes the
        // content view. Every later binding.* access depends on this line running first.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account_setting1, null, false);
        setContentView(this.binding.getRoot());
        this.binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(new ClickDispatcher(this, 21));
        this.binding.topBar.setTitle(R.string.account_setting);
        TitleBarHelper2.INSTANCE.applyTitleStyle(this.binding.topBar.getTitleView());
        this.binding.secondItem.setOnClickListener(new MineClickListener2(this, 1));
        this.binding.fourthItem.setOnClickListener(new FourthItemClickListener(this));
        this.binding.firstItem.setOnClickListener(new FirstItemClickListener(this));
        this.binding.thirdItem.setOnClickListener(new ThirdItemClickListener(this));
        // Loading runs last, after every listener is attached, so the rows are clickable while the
        // request is in flight.
        loadAccountInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For example, BindEmailTipActivity starts this activity with refresh "1", which triggers
        // a reload. An intent without the extra leaves the shown data as it is.
        if (!TextUtils.isEmpty(intent.getStringExtra("refresh"))) {
            loadAccountInfo();
        }
    }
}
