/*
 * Confirms a verification code for a new phone number or email, depending on the type extra, which
 * is either "phone" or "email". onCreate fills the target and the prefilled code from the intent,
 * then starts a resend countdown on the timer view. Next checks the entered code with the server.
 * Tapping the timer runs a captcha, and its success callback resends the code for the same
 * account. The screen finishes when either bind-success event is posted on EventBus, and onDestroy
 * cancels the countdown and unregisters from the bus.
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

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

import org.greenrobot.eventbus.ThreadMode;

import app.mine.callbacks.BindNewAccountResendCodeObserver;
import app.mine.callbacks.BindNewAccountSendCodeObserver;
import app.mine.callbacks.BindNewAccountSuccessObserver;
import app.mine.callbacks.BindNewAccountUserObserver;
import app.mine.callbacks.MineSettingDialogListener;
import countdown.CountDownHelper;
import event.BindEmailSuccessEvent;
import event.BindPhoneSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function1;
import app.handlers.MultiCallback;
import app.net.ApiClient;
import util2.LifecycleTransformers;

public class BindNewAccountCodeActivity extends BaseActivity {
    public String area;
    @BindView(R.id.et_sms_code)
    public CodeEditText etSmsCode;
    @BindView(R.id.gp_email_tip)
    public Group gpEmailTip;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    public CountDownHelper countDownTimer;
    public String email;
    public String emailCode;
    /**
     * Decides every branch below; any value other than "phone" or "email" makes next and resend do
     * nothing.
     */
    public String type;
    public String changeOrBind;
    public String phoneNum;
    public String smsCode;
    @BindView(R.id.timer)
    public TextView timer;
    @BindView(R.id.tv_phone_num)
    public TextView tvPhoneNum;
    public boolean fromOther;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bindnew_phonecode);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        this.etSmsCode.setOnTextFinishListener(new MultiCallback(this, 14));
        this.etSmsCode.setOnTextUnFinishLister(new MineSettingDialogListener(this));
        // The intent must carry a type extra, since a null type throws at the equals call below.
        this.type = getIntent().getStringExtra("type");
        this.fromOther = getIntent().getBooleanExtra("fromOther", false);
        if (this.type.equals("phone")) {
            // 8 is View.GONE, which hides the email tip group for phone numbers.
            this.gpEmailTip.setVisibility(8);
            this.changeOrBind = getIntent().getStringExtra("changeOrbind");
            this.area = getIntent().getStringExtra("area");
            this.phoneNum = getIntent().getStringExtra("phoneNum");
            this.smsCode = getIntent().getStringExtra("smsCode");
            // For example, area "+1" and phoneNum "5551234" display as "+1 5551234".
            this.tvPhoneNum.setText(this.area + " " + this.phoneNum);
            this.etSmsCode.setText(this.smsCode);
        } else if (this.type.equals("email")) {
            // 0 is View.VISIBLE, which shows the email tip group.
            this.gpEmailTip.setVisibility(0);
            this.email = getIntent().getStringExtra("email");
            this.tvPhoneNum.setText(this.email);
            this.emailCode = getIntent().getStringExtra("emailCode");
            this.tvPhoneNum.setText(this.email);
            this.etSmsCode.setText(this.emailCode);
        }
        // The countdown starts as soon as the screen opens and runs on the timer view.
        this.countDownTimer = new CountDownHelper(getApplicationContext(), this.timer);
        this.countDownTimer.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // A CountDownTimer keeps ticking after the activity is destroyed unless it is
            // cancelled here.
            countDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_next, R.id.timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_next:
                // Phone codes are checked together with the stored number and prefix, under type
                // "101". BindNewAccountUserObserver handles the reply.
                if (this.type.equals("phone")) {
                    SmsLoginRequest smsLoginRequest = new SmsLoginRequest();
                    smsLoginRequest.setMobile(this.phoneNum);
                    smsLoginRequest.setCode(this.etSmsCode.getText().toString());
                    smsLoginRequest.setPrefix(this.area);
                    smsLoginRequest.setType("101");
                    ApiClient.getApi().validatePhoneCode(smsLoginRequest).compose(LifecycleTransformers.bindActivity(this, true)).subscribe(new BindNewAccountUserObserver(this));
                    return;
                } else if (this.type.equals("email")) {
                    CheckEmailCodeRequest checkEmailCodeRequest = new CheckEmailCodeRequest();
                    checkEmailCodeRequest.setEmail(this.email);
                    checkEmailCodeRequest.setCode(this.etSmsCode.getText().toString());
                    checkEmailCodeRequest.setType("201");
                    ApiClient.getApi().validateEmailCode(checkEmailCodeRequest).compose(LifecycleTransformers.bindActivity(this, true)).subscribe(new BindNewAccountSuccessObserver(this));
                    return;
                } else {
                    return;
                }
            case R.id.timer:
                // captchaClient is inherited from BaseActivity.
                AlicomCaptcha4Client alicomCaptcha4Client = this.captchaClient;
                // Resends the code for the current account type once the captcha has passed
                Function1 onCaptchaSuccess = new Function1() {
                    @Override
                    public final Object invoke(Object o) {
                        CaptChaSuccess success = (CaptChaSuccess) o;
                        BindNewAccountCodeActivity activity = BindNewAccountCodeActivity.this;
                        // The type is read when the captcha succeeds, not when the timer is
                        // tapped.
                        if ("phone".equals(activity.type)) {
                            SmsRequest request = new SmsRequest();
                            request.setMobile(activity.phoneNum);
                            request.setPrefix(activity.area);
                            request.setType("101");
                            // The four captcha result values go into the SMS request unchanged.
                            request.setCaptchaOutput(success.getCaptchaOutput());
                            request.setPassToken(success.getPassToken());
                            request.setGenTime(success.getGenTime());
                            request.setLotNumber(success.getLotNumber());
                            ApiClient.getApi().verifySms(request).compose(LifecycleTransformers.bindActivity(activity, true)).subscribe(new BindNewAccountSendCodeObserver(activity));
                        } else if ("email".equals(activity.type)) {
                            EmailRequest request = new EmailRequest();
                            request.setEmail(activity.email);
                            request.setType("201");
                            ApiClient.getApi().sendEmailCode(request).compose(LifecycleTransformers.bindActivity(activity, true)).subscribe(new BindNewAccountResendCodeObserver(activity));
                        }
                        // Null is returned only because Function1 needs a value; the callback's
                        // work is the request itself.
                        return null;
                    }
                };
                // When there is no captcha client, tapping the timer does nothing.
                if (alicomCaptcha4Client != null) {
                    alicomCaptcha4Client.addOnSuccessListener(new LoginEpoxyCallback(onCaptchaSuccess, 5));
                    // A failed captcha sends nothing and leaves the screen unchanged.
                    alicomCaptcha4Client.addOnFailureListener(error -> {
                    });
                    // Verification starts only after both listeners are attached, so a quick
                    // result is not lost.
                    alicomCaptcha4Client.verifyWithCaptcha();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * A successful email binding closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEmailSuccess(BindEmailSuccessEvent bindEmailSuccessEvent) {
        finish();
    }

    /**
     * A successful phone binding closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(BindPhoneSuccessEvent bindPhoneSuccessEvent) {
        finish();
    }
}
