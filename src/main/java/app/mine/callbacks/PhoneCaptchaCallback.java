/*
 * Runs after the captcha on BindNewPhoneNum succeeds. It reads the area code and phone number from
 * the screen, builds an SmsRequest with the captcha results and type "101", and sends it through
 * ApiClient's verifySms. The call is composed with LifecycleTransformers.bindActivity for this
 * activity, and the reply goes to a PhoneSmsCodeObserver holding the same area and number.
 */
package app.mine.callbacks;

import com.health.yanhe.mine.BindNewPhoneNum;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CaptChaSuccess;

import app.net.ApiClient;
import util2.LifecycleTransformers;
import kotlin.jvm.functions.Function1;

public final class PhoneCaptchaCallback implements Function1 {
    public final BindNewPhoneNum activity;

    /**
     * Untyped entry point that Function1 requires. It casts the argument to CaptChaSuccess, so any
     * other type throws ClassCastException, and it returns null.
     */
    public Object invoke(Object o) {
        this.invoke((CaptChaSuccess) o);
        return null;
    }

    public void invoke(CaptChaSuccess it) {
        //获取验证码，并跳转到验证码页面
        String phone_area = this.activity.numberArea.getText().toString();
        String phone = this.activity.etPhone.getText().toString();
        SmsRequest sms = new SmsRequest();
        sms.setMobile(phone);
        sms.setPrefix(phone_area);
        sms.setCaptchaOutput(it.getCaptchaOutput());
        sms.setPassToken(it.getPassToken());
        sms.setGenTime(it.getGenTime());
        sms.setLotNumber(it.getLotNumber());
        sms.setType("101");
        // The area and number are passed as read above, so the code screen gets the values that
        // were sent even if the fields change later.
        ApiClient.getApi().verifySms(sms).compose(LifecycleTransformers.bindActivity(activity, false)).subscribe(new PhoneSmsCodeObserver(activity,phone_area,phone));
    }

    public PhoneCaptchaCallback(BindNewPhoneNum activity) {
        this.activity = activity;
    }
}
