/*
 * Handles the second step of a password change. The "useType" extra picks the channel: "phone",
 * with number, prefix and code, or "email", with address and code. onCreate fills the display and
 * the code box from the extras and starts the resend countdown. The next arrow sends the typed
 * code to the server for checking, and the timer label asks for a new code only after a captcha
 * succeeds. Each request is tied to the activity lifecycle, and its result goes to an observer
 * that receives this activity.
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.mine.callbacks.ChangePwdEmailObserver2;
import app.mine.callbacks.ChangePwdPhoneObserver2;
import callbacks.ChangePwdSmsSendObserver;
import callbacks.ChangePwdEmailSendObserver;
import app.net.ApiClient;
import util2.LifecycleTransformers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginEpoxyCallback;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CaptChaSuccess;
import com.health.yanhe.views.CodeEditText;

import countdown.CountDownHelper;

public class ChangePwdVerifiActivity extends BaseActivity {

	@BindView(com.health.yanhe.doctornew.R.id.iv_back)
	public ImageView ivBack;
	@BindView(com.health.yanhe.doctornew.R.id.tv_phone_num)
	public TextView tvPhoneNum;
	@BindView(com.health.yanhe.doctornew.R.id.et_sms_code)
	public CodeEditText etSmsCode;
	@BindView(com.health.yanhe.doctornew.R.id.timer)
	public TextView timer;
	@BindView(com.health.yanhe.doctornew.R.id.iv_next)
	public ImageView ivNext;
	@BindView(com.health.yanhe.doctornew.R.id.gp_email_tip)
	public Group gpEmailTip;

	/**
	 * These are the intent extra keys. EMAIL and PHONE are also the useType values compared below.
	 */
	private final static String USETYPE = "useType";
	private final static String EMAIL = "email";
	private final static String PHONE = "phone";
	public String useType;
	public String phone;
	public String email;
	public String prefix;
	public String smsCode;
	public String emailCode;
	/**
	 * Drives the countdown shown on the timer label. It is created and started in onCreate, after
	 * binding, because it needs the bound timer view.
	 */
	public CountDownHelper countDownTimer;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd_verifi);
		ButterKnife.bind(this);
		// It is given the application context, not the activity.
		countDownTimer = new CountDownHelper(this.getApplicationContext(), timer);
		countDownTimer.start();
		etSmsCode.setOnTextFinishListener(text -> {

		});
		etSmsCode.setOnTextUnFinishLister(() -> {
		});
		useType = getIntent().getStringExtra(USETYPE);
		// useType is a required extra, because equals is called on it directly. Any value other
		// than "phone" or "email" leaves the text and the code box as the layout defines them.
		if (useType.equals("phone")) {
			//手机号
			gpEmailTip.setVisibility(View.GONE);
			phone = getIntent().getStringExtra(PHONE);
			prefix = getIntent().getStringExtra("prefix");
			smsCode = getIntent().getStringExtra("smsCode");
			// The prefix and the number are joined by one space, so "+1" and "5550100" display as
			// "+1 5550100".
			String str = prefix + " "+phone;
			tvPhoneNum.setText(str);
			// The code box is pre-filled with the code passed in the extras, so the user can go
			// straight to next.
			etSmsCode.setText(smsCode);
		} else if (useType.equals(EMAIL)) {
			gpEmailTip.setVisibility(View.VISIBLE);
			email = getIntent().getStringExtra(EMAIL);
			emailCode = getIntent().getStringExtra("emailCode");
			tvPhoneNum.setText(email);
			etSmsCode.setText(emailCode);
		}
	}

	@OnClick({R.id.iv_back, R.id.iv_next, R.id.timer})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_next:
				// The code sent is what the box holds at the time of the click, which may no
				// longer be the pre-filled value.
				if (useType.equals(EMAIL)) {
					CheckEmailCodeRequest checkEmailCodeRequest = new CheckEmailCodeRequest();
					checkEmailCodeRequest.setEmail(email);
					checkEmailCodeRequest.setCode(etSmsCode.getText().toString());
					// Email requests use type "203" in both the check and the resend, and phone
					// requests use "103" in the same two places.
					checkEmailCodeRequest.setType("203");
					ApiClient.getApi().validateEmailCode(checkEmailCodeRequest)
							.compose(LifecycleTransformers.bindActivity(this, true))
							.subscribe(new ChangePwdEmailObserver2(this));

				} else if (useType.equals(PHONE)) {
					SmsLoginRequest request = new SmsLoginRequest();
					request.setMobile(phone);
					request.setCode(etSmsCode.getText().toString());
					request.setPrefix(prefix);
					request.setType("103");
					ApiClient.getApi().validatePhoneCode(request)
							.compose(LifecycleTransformers.bindActivity(this, true))
							.subscribe(new ChangePwdPhoneObserver2(this));
				}
				break;
			case R.id.timer:
				//发送验证码

				AlicomCaptcha4Client captchaClient = this.captchaClient;
				// This callback runs only after a captcha success. The SMS request carries the
				// four captcha result values, while the email request carries none of them.
				Function1<? super CaptChaSuccess, Unit> captchaCallback = c -> {
					if ("phone".equals(useType)) {
						SmsRequest smsRequest = new SmsRequest();
						smsRequest.setMobile(phone);
						smsRequest.setPrefix(prefix);
						smsRequest.setType("103");

						smsRequest.setCaptchaOutput(c.getCaptchaOutput());
						smsRequest.setPassToken(c.getPassToken());
						smsRequest.setGenTime(c.getGenTime());
						smsRequest.setLotNumber(c.getLotNumber());
						ApiClient.getApi().verifySms(smsRequest)
								.compose(LifecycleTransformers.bindActivity(ChangePwdVerifiActivity.this, true))
								.subscribe(new ChangePwdSmsSendObserver(ChangePwdVerifiActivity.this));

					} else if (EMAIL.equals(useType)) {
						EmailRequest emailRequest = new EmailRequest();
						emailRequest.setEmail(email);
						emailRequest.setType("203");
						ApiClient.getApi().sendEmailCode(emailRequest)
								.compose(LifecycleTransformers.bindActivity(ChangePwdVerifiActivity.this, true))
								.subscribe(new ChangePwdEmailSendObserver(ChangePwdVerifiActivity.this));
					}
					// The lambda returns null to satisfy Kotlin's Function1 returning Unit when it
					// is called from Java.
					return null;
				};

				if (captchaClient != null) {
					// Both listeners are registered before verifyWithCaptcha starts the check, so
					// the result has a handler when it arrives.
					captchaClient.addOnSuccessListener(new LoginEpoxyCallback(captchaCallback, 5));
					// A failed captcha is ignored here, so no code is sent and nothing is shown.
					captchaClient.addOnFailureListener(error -> {
					});
					captchaClient.verifyWithCaptcha();
				}
				break;
		}
	}
}
