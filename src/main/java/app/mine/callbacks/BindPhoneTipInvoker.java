package app.mine.callbacks;

import android.content.Intent;

import com.health.yanhe.mine.BindPhoneTipActivity;
import com.health.yanhe.mine.ChangePhoneTipActivity;

import message.AccountEvent;
import nn.c_2;
import yl.a_2;

public final class BindPhoneTipInvoker implements a_2 {
    public final BindNewAccountUserObserver owner;

    public Object invoke() {
        if ("bind".equals(this.owner.activity.changeOrBind)) {
            Intent intent;

            intent=new Intent(owner.activity.getApplicationContext(), BindPhoneTipActivity.class);
            owner.activity.startActivity(intent);
        } else {
            Intent intent=new Intent(owner.activity.getApplicationContext(), ChangePhoneTipActivity.class);
            owner.activity.startActivity(intent);
        }

        c_2.b().f(new AccountEvent(4));
        owner.activity.finish();
        return null;
    }

    public BindPhoneTipInvoker(BindNewAccountUserObserver owner) {
        this.owner = owner;
    }
}
