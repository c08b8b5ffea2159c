/*
 * Closes the phone-change flow. Pressing either the back arrow or the confirm button posts a
 * BindPhoneSuccessEvent on the default EventBus. It then opens AccountSettingActivity with a
 * "refresh" extra and finishes this screen.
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

public class ChangePhoneTipActivity extends BaseActivity {
	@BindView(com.health.yanhe.doctornew.R.id.iv_back)
	public ImageView ivBack;
	@BindView(com.health.yanhe.doctornew.R.id.tv_phone_num)
	public TextView tvPhoneNum;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone_tip);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.iv_back, R.id.btn_change_phonenum})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The back id falls through into the confirm branch, so going back has the same effect
			// as confirming.
			case R.id.iv_back:
			case R.id.btn_change_phonenum:
				// The event reaches subscribers registered on the default bus before the account
				// screen is started.
				EventBus.getDefault().post(new BindPhoneSuccessEvent());
				Intent intent = new Intent(this, AccountSettingActivity.class);
				intent.putExtra("refresh","1");
				startActivity(intent);
				// Finishing after startActivity removes this tip from the back stack.
				finish();
				break;
		}
	}
}
