/*
 * Runs once UserHelper has reloaded user info after a bind. It opens BindPhoneTipActivity when the
 * code screen's changeOrBind is "bind" and ChangePhoneTipActivity otherwise, then posts
 * AccountEvent(4) on the default EventBus and finishes that screen.
 */
package app.mine.callbacks;

import android.content.Intent;

import com.health.yanhe.mine.BindPhoneTipActivity;
import com.health.yanhe.mine.ChangePhoneTipActivity;

import message.AccountEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;

public final class BindPhoneTipInvoker implements Function0 {
    public final BindNewAccountUserObserver owner;

    public Object invoke() {
        // The literal is compared first, so a null changeOrBind takes the change branch instead of
        // throwing.
        if ("bind".equals(this.owner.activity.changeOrBind)) {
            Intent intent;

            intent=new Intent(owner.activity.getApplicationContext(), BindPhoneTipActivity.class);
            owner.activity.startActivity(intent);
        } else {
            Intent intent=new Intent(owner.activity.getApplicationContext(), ChangePhoneTipActivity.class);
            owner.activity.startActivity(intent);
        }

        EventBus.getDefault().post(new AccountEvent(4));
        owner.activity.finish();
        // The call carries no result, so null is returned to satisfy Function0.
        return null;
    }

    public BindPhoneTipInvoker(BindNewAccountUserObserver owner) {
        this.owner = owner;
    }
}
