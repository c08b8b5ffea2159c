/*
 * Shows the user's current phone number, taken from the "phoneNum" extra, with two actions handled
 * by one click method. The back arrow closes the screen, and the change button opens
 * BindNewPhoneNum marked as a change of an existing number.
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

public class ChangePhoneActivity extends BaseActivity {
	@BindView(R.id.iv_back)
	public ImageView ivBack;
	@BindView(R.id.tv_phone_num)
	public TextView tvPhoneNum;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		// Binding has to come after setContentView so the views exist; until then tvPhoneNum is
		// null.
		ButterKnife.bind(this);
		String phoneNum = getIntent().getStringExtra("phoneNum");
		tvPhoneNum.setText(phoneNum);
	}

	@OnClick({R.id.iv_back, R.id.btn_change_phonenum})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_change_phonenum:
				Intent intent = new Intent(this, BindNewPhoneNum.class);
				// BindNewPhoneNum reads the changeOrbind extra, set here to "change".
				intent.putExtra("changeOrbind", "change");
				startActivity(intent);
				break;
		}
	}
}
