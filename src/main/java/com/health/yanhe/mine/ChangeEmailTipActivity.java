/*
 * Shows the email-change notice and ends the email flow. The change button and the back arrow both
 * post a BindEmailSuccessEvent, open AccountSettingActivity with refresh set to 1 and finish this
 * screen. Either tap therefore leaves the user on account settings.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import event.BindEmailSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmailTipActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_email_tip);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.btn_change_email, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_change_email:
      case R.id.iv_back:
        // Any screen subscribed to this event learns of the success before this one closes.
        EventBus.getDefault().post(new BindEmailSuccessEvent());
        Intent intent = new Intent(this, AccountSettingActivity.class);
        intent.putExtra("refresh", "1");
        startActivity(intent);
        finish();
        break;
    }
  }
}
