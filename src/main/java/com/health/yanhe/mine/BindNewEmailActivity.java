/*
 * Collects a new email address and asks the server to send a code to it. Typing switches the next
 * arrow between its active and idle images and turns its clickability on or off. A tap on the
 * arrow builds an EmailRequest and hands the reply to BindNewEmailCodeObserver along with the
 * typed address. The back arrow just closes the screen.
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.mine.callbacks.BindNewEmailCodeObserver;
import app.net.ApiClient;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.EmailRequest;

import util2.LifecycleTransformers;

public class BindNewEmailActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.et_email)
  public EditText etEmail;
  @BindView(R.id.iv_next)
  public ImageView ivNext;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_new_email);
    // Binding needs the layout set just above, and etEmail stays null until it runs, so the
    // watcher can only be attached after this call.
    ButterKnife.bind(this);

    etEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 0){
          ivNext.setImageResource(R.drawable.btn_chevron_high);
          ivNext.setClickable(true);
        }else {
          ivNext.setImageResource(R.drawable.btn_chevron_nor);
          ivNext.setClickable(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  @OnClick({R.id.iv_back, R.id.iv_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_next:
        // ButterKnife's setOnClickListener leaves the arrow clickable until the first text change,
        // so an empty field can still reach here; this return stops an empty address from being
        // sent.
        if(etEmail.getText().toString().isEmpty()){
          return;
        }
        String email = etEmail.getText().toString();
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setEmail(email);
        emailRequest.setType("201");
        ApiClient.getApi().sendEmailCode(emailRequest)
                .compose(LifecycleTransformers.bindActivity(BindNewEmailActivity.this, true))
                .subscribe(new BindNewEmailCodeObserver(BindNewEmailActivity.this, email));
        break;
    }
  }
}
