/*
 * Shows the verification-code step for phone registration, email registration or recovery, and
 * phone password recovery, choosing the flow from the registerType intent extra. onCreate reads
 * the destination and any prefilled code from the intent, shows or hides the email tip and starts
 * a countdown on the timer text. Tapping next sends the typed code to the matching validate
 * endpoint with a type value and a flow-specific observer; tapping the timer runs the captcha
 * client and, on success, asks for a new SMS or email code. The activity adds itself to the
 * application's items list in onCreate and removes itself in onDestroy, so the two calls stay
 * paired.
 */
package com.health.yanhe.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.health.yanhe.App;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginEpoxyCallback;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CaptChaSuccess;
import com.health.yanhe.views.CodeEditText;

import app.handlers.MultiCallback;
import app.net.ApiClient;

import countdown.CountDownHelper;
import verification.EmailFindPasswordCodeObserver;
import verification.EmailRegisterCodeObserver;
import verification.PhoneFindPasswordCodeObserver;
import verification.PhoneRegisterCodeObserver;
import verification.SendEmailCodeObserver;
import verification.SendSmsCodeObserver;

import util2.LifecycleTransformers;

import kotlin.jvm.functions.Function1;

public class SetSmsCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_phone_num)
    public TextView tvPhoneNum;
    @BindView(R.id.et_sms_code)
    public CodeEditText etSmsCode;
    @BindView(R.id.timer)
    public TextView timer;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.gp_email_tip)
    public Group gpEmailTip;

    /**
     * Started at the end of onCreate and cancelled in onDestroy; nothing else in this class stops
     * it.
     */
    public CountDownHelper countDownTimer;

    /**
     * Only "phone", "email" and "phoneFindPasswordCode" are acted on; if the extra is missing, the
     * equals calls in onCreate throw on null.
     */
    public String registerType;
    // for phone
    public String area;
    /**
     * Set only on the two phone flows and stays null on the email flow.
     */
    public String phoneNum;
    /**
     * Used only to prefill the code box; next reads the box itself, so user edits are what get
     * checked.
     */
    public String smsCode;
    // for email
    public String email;
    /**
     * Used only to prefill the code box on the email flow.
     */
    public String emailCode;

    /**
     * Read only after registerType is checked to be "email"; on the phone flows it stays null and
     * is never touched.
     */
    public String codeType;// 邮箱验证码类型 200：邮件注册验证码(codeType=emailRegisterCode)，202：找回密码时发送邮件(codeType=emailFindPasswordCode)


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setsms_code);
        ((App) getApplication()).items.add(this);
        // Binding has to come before the listener and text setup below, since the view fields are
        // null until then.
        ButterKnife.bind(this);
        //获取之前的数据
        registerType = getIntent().getStringExtra("registerType");
        // A complete code enables the next arrow; MultiCallback kind 13 disables it again.
        etSmsCode.setOnTextFinishListener(code -> {
            ivNext.setImageResource(R.drawable.btn_chevron_high);
            ivNext.setClickable(true);
        });
        etSmsCode.setOnTextUnFinishLister(new MultiCallback(this, 13));
        // Each branch shows the destination in tvPhoneNum and prefills the code box; a phone is
        // shown as area and number joined by one space, so area "+1" and number "5550100" display
        // "+1 5550100".
        if (registerType.equals("phone")) {//手机注册
            gpEmailTip.setVisibility(View.GONE);
            area = getIntent().getStringExtra("area");
            phoneNum = getIntent().getStringExtra("phoneNum");
            smsCode = getIntent().getStringExtra("smsCode");
            tvPhoneNum.setText(area + " " + phoneNum);
            etSmsCode.setText(smsCode);
        } else if (registerType.equals("email")) {//邮箱注册
            gpEmailTip.setVisibility(View.VISIBLE);
            // codeType is read only on this branch, so the two phone flows leave it null.
            codeType = getIntent().getStringExtra("codeType");
            email = getIntent().getStringExtra("email");
            emailCode = getIntent().getStringExtra("emailCode");
            tvPhoneNum.setText(email);
            etSmsCode.setText(emailCode);
        } else if (registerType.equals("phoneFindPasswordCode")) {//手机忘记密码
            gpEmailTip.setVisibility(View.GONE);
            area = getIntent().getStringExtra("area");
            phoneNum = getIntent().getStringExtra("phoneNum");
            smsCode = getIntent().getStringExtra("smsCode");
            etSmsCode.setText(smsCode);
            tvPhoneNum.setText(area + " " + phoneNum);
        }
        // The countdown runs on the timer text, which is also the view that triggers a resend when
        // tapped.
        countDownTimer = new CountDownHelper(getApplicationContext(), timer);
        countDownTimer.start();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).items.remove(this);
        // The null check keeps destroy from failing if the helper was never assigned.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Receives clicks from the back, next and timer views through the generated binding's listener
     * classes; a new clickable id needs both an entry in the annotation and a case below.
     */
    @OnClick({R.id.iv_back, R.id.iv_next, R.id.timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                // The phone flow validates with type "100" and the phone password-recovery flow
                // with "102", the same pair used when resending below.
                if (registerType.equals("phone")) {
                    SmsLoginRequest request = new SmsLoginRequest();
                    request.setMobile(phoneNum);
                    // The code is read from the edit box at click time, not from the prefilled
                    // smsCode field.
                    request.setCode(etSmsCode.getText().toString());
                    request.setPrefix(area);
                    request.setType("100");
                    // Each branch subscribes its own observer and hands it this activity, so what
                    // happens after a validation result is decided in that observer, not here.
                    ApiClient.getApi().validatePhoneCode(request).
                            compose(LifecycleTransformers.bindActivity(this,
                                    true)).subscribe(new PhoneRegisterCodeObserver(this));

                } else if (registerType.equals("email")) {
                    // An email codeType other than these two sends no request, so tapping next
                    // does nothing.
                    if (codeType.equals("emailFindPasswordCode")) {
                        CheckEmailCodeRequest request = new CheckEmailCodeRequest();
                        request.setEmail(email);
                        request.setCode(etSmsCode.getText().toString());
                        request.setType("202");
                        ApiClient.getApi().validateEmailCode(request).
                                compose(LifecycleTransformers.bindActivity(this,
                                        true)).subscribe(new EmailFindPasswordCodeObserver(this));
                    } else if (codeType.equals("emailRegisterCode")) {
                        CheckEmailCodeRequest request = new CheckEmailCodeRequest();
                        request.setEmail(email);
                        request.setCode(etSmsCode.getText().toString());
                        request.setType("200");
                        ApiClient.getApi().validateEmailCode(request).
                                compose(LifecycleTransformers.bindActivity(this,
                                        true)).subscribe(new EmailRegisterCodeObserver(this));
                    }
                } else if (registerType.equals("phoneFindPasswordCode")) {
                    SmsLoginRequest request = new SmsLoginRequest();
                    request.setMobile(phoneNum);
                    request.setCode(etSmsCode.getText().toString());
                    request.setPrefix(area);
                    request.setType("102");
                    ApiClient.getApi().validatePhoneCode(request).
                            compose(LifecycleTransformers.bindActivity(this,
                                    true)).subscribe(new PhoneFindPasswordCodeObserver(this));
                }
                break;
            case R.id.timer:
                // captchaClient is not declared in this class and comes from the base activity;
                // when it is null, tapping the timer does nothing.
                AlicomCaptcha4Client client = captchaClient;
                // Runs after a successful captcha and picks the resend endpoint from registerType;
                // only the phone path forwards the captcha's output, pass token, generation time
                // and lot number.
                Function1 onCaptchaSuccess = new Function1() {
                    @Override
                    public final Object invoke(Object object) {
                        CaptChaSuccess captChaSuccess = (CaptChaSuccess) object;
                        // Constant-first equals keeps these checks from throwing if registerType
                        // is null.
                        if ("phone".equals(registerType) || "phoneFindPasswordCode".equals(registerType)) {//按手机获取验证码
                            SmsRequest smsRequest = new SmsRequest();
                            smsRequest.setMobile(phoneNum);
                            smsRequest.setPrefix(area);
                            // For example, "phone" sends type "100", while "phoneFindPasswordCode"
                            // falls through to the else and sends "102".
                            if ("phone".equals(registerType)) {
                                smsRequest.setType("100");
                            } else {
                                smsRequest.setType("102");
                            }
                            smsRequest.setCaptchaOutput(captChaSuccess.getCaptchaOutput());
                            smsRequest.setPassToken(captChaSuccess.getPassToken());
                            smsRequest.setGenTime(captChaSuccess.getGenTime());
                            smsRequest.setLotNumber(captChaSuccess.getLotNumber());
                            ApiClient.getApi().verifySms(smsRequest).
                                    compose(LifecycleTransformers.bindActivity(SetSmsCodeActivity.this,
                                            true)).
                                    subscribe(new SendSmsCodeObserver(SetSmsCodeActivity.this));
                        } else if ("email".equals(registerType)) {//按邮箱获取验证码
                            // Unlike the SMS request, only the address and type are set on this
                            // request.
                            EmailRequest request = new EmailRequest();
                            request.setEmail(email);
                            // A codeType other than these two sends the request with no type set,
                            // and a null codeType throws here.
                            if (codeType.equals("emailFindPasswordCode")) {//邮箱忘记密码
                                request.setType("202");
                            } else if (codeType.equals("emailRegisterCode")) {//邮箱注册
                                request.setType("200");
                            }
                            ApiClient.getApi().sendEmailCode(request).
                                    compose(LifecycleTransformers.bindActivity(SetSmsCodeActivity.this,
                                            true)).
                                    subscribe(new SendEmailCodeObserver(SetSmsCodeActivity.this));
                        }
                        // Returns null because the callback yields no result.
                        return null;
                    }
                };

                if (client != null) {
                    // The success path is wrapped in LoginEpoxyCallback with the number 5 and
                    // registered before verification starts.
                    client.addOnSuccessListener(new LoginEpoxyCallback(onCaptchaSuccess, 5));

                    // A captcha failure is ignored: no code request is sent and the screen stays
                    // as it is.
                    client.addOnFailureListener(error -> {
                    });

                    // Called last so both listeners are in place before verification can finish.
                    client.verifyWithCaptcha();
                }
                break;
            default:
                break;
        }
    }
}
