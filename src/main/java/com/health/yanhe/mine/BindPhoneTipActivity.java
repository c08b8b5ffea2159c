/*
 * Shows the bound-phone notice and closes the phone-binding flow. Both the change button and the
 * back arrow post a BindPhoneSuccessEvent, which makes a still-open BindNewPhoneNum finish. They
 * then open AccountSettingActivity with refresh set to 1 and close this screen.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import event.BindPhoneSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneTipActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_phone_num)
  public TextView tvPhoneNum;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_phone_tip);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.btn_change_phonenum, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_change_phonenum:
      case R.id.iv_back:
        // Posting is what closes the number-entry screen; without it that screen would stay open
        // behind the settings screen.
        EventBus.getDefault().post(new BindPhoneSuccessEvent());
        Intent intent = new Intent(this, AccountSettingActivity.class);
        intent.putExtra("refresh", "1");
        startActivity(intent);
        finish();
        break;
    }
  }
}
