/*
 * Closing tip shown after an email is bound. The back arrow and the change-email button both run
 * the same code. It posts BindEmailSuccessEvent so that subscribed screens finish. Unless the flow
 * was opened from another screen, it reopens AccountSettingActivity with refresh "1" to reload the
 * shown account. Then it finishes itself.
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

public class BindEmailTipActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    public boolean fromOther;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bind_email_tip);
        this.fromOther = getIntent().getBooleanExtra("fromOther", false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_change_email})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the two bound ids get past this check; both fall through to the same handling.
        if (id != R.id.iv_back) {
            if (id != R.id.btn_change_email) {
                return;
            }
        }
        EventBus.getDefault().post(new BindEmailSuccessEvent());
        if (!this.fromOther) {
            Intent intent = new Intent(getApplicationContext(), AccountSettingActivity.class);
            intent.putExtra("refresh", "1");
            startActivity(intent);
        }
        finish();
    }
}
