/*
 * Collects an email address and asks the server to send it a verification code. The next arrow is
 * clickable only while the field holds text. Tapping it with a non-empty address sends an
 * email-code request with type "201", and BindEmailSendCodeObserver handles the result using the
 * same address. The activity listens on EventBus from onCreate to onDestroy and finishes when a
 * BindEmailSuccessEvent is posted, so a later screen in the flow can close it.
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.mine.callbacks.BindEmailSendCodeObserver;
import app.net.ApiClient;
import event.BindEmailSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.EmailRequest;

import org.greenrobot.eventbus.ThreadMode;

import util2.LifecycleTransformers;

public class BindEmailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /** Opened from another screen than the account settings (the blood-pressure export), so none is reopened after binding. */
    public boolean fromOther;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_binde_email);
        this.fromOther = getIntent().getBooleanExtra("fromOther", false);
        // Registering on EventBus here is paired with the guarded unregister in onDestroy. Without
        // that unregister, the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        this.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, final int start, final int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, final int before, final int count) {
                // DEFAULT_VALUE is 0, so one typed character enables the arrow and clearing the
                // field disables it again.
                if (charSequence.length() > BindEmailActivity.DEFAULT_VALUE) {
                    BindEmailActivity.this.ivNext.setImageResource(R.drawable.btn_chevron_high);
                    BindEmailActivity.this.ivNext.setClickable(true);
                    return;
                }
                BindEmailActivity.this.ivNext.setImageResource(R.drawable.btn_chevron_nor);
                BindEmailActivity.this.ivNext.setClickable(false);
            }
        });
        // The watcher fires only on text changes, so the arrow's clickable state for an empty
        // field is set here once.
        if (TextUtils.isEmpty(this.etEmail.getText())) {
            this.ivNext.setClickable(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets onDestroy run even when registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_next:
                String email = this.etEmail.getText().toString();
                // An empty address sends no request and falls through to a toast asking for a
                // valid email.
                if (!TextUtils.isEmpty(email)) {
                    email = this.etEmail.getText().toString();
                    EmailRequest emailRequest = new EmailRequest();
                    emailRequest.setEmail(email);
                    emailRequest.setType("201");
                    ApiClient.getApi().sendEmailCode(emailRequest).compose(LifecycleTransformers.bindActivity(this, true)).subscribe(new BindEmailSendCodeObserver(this, email));
                    return;
                }
                // DEFAULT_VALUE doubles as the toast duration; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, R.string.email_valid_tip, DEFAULT_VALUE).show();
                return;
            default:
                return;
        }
    }

    /**
     * BindEmailTipActivity posts this event from either of its buttons, which closes this screen
     * as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEmailSuccess(BindEmailSuccessEvent bindEmailSuccessEvent) {
        finish();
    }
}
