/*
 * Verifies the code sent to the new address during an email change. The address and a pre-filled
 * code come from the "email" and "emailCode" extras. The next arrow checks the typed code with
 * validateEmailCode, and the timer label requests a fresh code with sendEmailCode. Both calls use
 * type "201" and are bound to the activity lifecycle. The countdown starts in onCreate and is
 * cancelled in onDestroy.
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.views.CodeEditText;

import app.mine.callbacks.NewEmailCodeSendObserver;
import app.mine.callbacks.NewEmailCodeSuccessObserver;
import app.net.ApiClient;
import util2.LifecycleTransformers;

import countdown.CountDownHelper;

/**
 * 修改邮箱时，新邮箱验证码
 */
public class NewEmailCodeActivity extends BaseActivity {
	@BindView(com.health.yanhe.doctornew.R.id.iv_back)
	public ImageView ivBack;
	@BindView(com.health.yanhe.doctornew.R.id.tv_email)
	public TextView tvEmail;
	@BindView(com.health.yanhe.doctornew.R.id.et_sms_code)
	public CodeEditText etSmsCode;
	@BindView(com.health.yanhe.doctornew.R.id.timer)
	public TextView timer;
	@BindView(com.health.yanhe.doctornew.R.id.iv_next)
	public ImageView ivNext;


	/**
	 * The countdown is null until onCreate builds it, and onDestroy checks for null before
	 * cancelling.
	 */
	public CountDownHelper countDownTimer = null;

	public String email;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_email_code);
		ButterKnife.bind(this);

		//验证码输入输出事件
		etSmsCode.setOnTextFinishListener(text -> {
		});
		etSmsCode.setOnTextUnFinishLister(() -> {
		});
		// The address is kept in a field because both click branches send it.
		email = getIntent().getStringExtra("email");
		tvEmail.setText(email);
		String emailCode = getIntent().getStringExtra("emailCode");
		// The code box is pre-filled with the code passed in, so the user can confirm without
		// typing.
		etSmsCode.setText(emailCode);
		// The countdown is created after binding, because it needs the bound timer view.
		countDownTimer = new CountDownHelper(this.getApplicationContext(), timer);
		countDownTimer.start();
	}


	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancelling stops any ticks still pending that would otherwise update the timer after the
		// screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

	}

	@OnClick({R.id.iv_back, R.id.iv_next, R.id.timer})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_next:
				CheckEmailCodeRequest checkEmailCodeRequest = new CheckEmailCodeRequest();
				checkEmailCodeRequest.setEmail(email);
				// The code sent is whatever the box holds at the time of the click.
				checkEmailCodeRequest.setCode(etSmsCode.getText().toString());
				checkEmailCodeRequest.setType("201");
				ApiClient.getApi().validateEmailCode(checkEmailCodeRequest)
						.compose(LifecycleTransformers.bindActivity(this, true))
						.subscribe(new NewEmailCodeSuccessObserver(this));
				break;
			case R.id.timer:

				// Resending here needs no captcha and calls sendEmailCode directly. This branch
				// does not restart countDownTimer.
				EmailRequest request = new EmailRequest();
				request.setEmail(email);
				request.setType("201");
				ApiClient.getApi().sendEmailCode(request)
						.compose(LifecycleTransformers.bindActivity(this, true))
						.subscribe(new NewEmailCodeSendObserver(this));

				break;
		}
	}
}
