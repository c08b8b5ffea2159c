/*
 * Shows the current email passed in the email extra and offers to change it. The change button
 * opens BindNewEmailActivity without finishing, so returning from there lands back here. The back
 * arrow closes the screen.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;

public class ChangeEmailActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_email)
  public TextView tvEmail;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_email);
    ButterKnife.bind(this);

    // A missing extra gives null, which TextView shows as empty text.
    String email = getIntent().getStringExtra("email");
    tvEmail.setText(email);
  }

  @OnClick({R.id.iv_back, R.id.btn_change_email})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_change_email:
        Intent intent = new Intent(this, BindNewEmailActivity.class);
        startActivity(intent);
        break;
    }
  }
}
