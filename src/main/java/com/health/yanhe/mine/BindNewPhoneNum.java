/*
 * Lets the user enter a new phone number with a country prefix and confirm it before binding. The
 * title follows the changeOrbind extra. The prefix starts as +86 and is replaced by a choice
 * returned from PickActivity. A tap on next opens a confirmation dialog whose positive button goes
 * to ClickDispatcher2. The screen stays open through that flow and closes when a
 * BindPhoneSuccessEvent is posted on EventBus, which it listens for from onCreate until onDestroy.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.calendar.ClickDispatcher2;
import app.calendar.SettingsClickListener;
import app.dialog.AlertDialogBuilder;
import app.mine.callbacks.PhonePrefixObserver;
import app.mine.callbacks.PhoneTextWatcher;
import app.net.ApiClient;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.doctornew.R;
import event.BindPhoneSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util2.LifecycleTransformers;

public class BindNewPhoneNum extends BaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.cl_number_area)
  public ConstraintLayout clNumberArea;
  @BindView(R.id.et_phone)
  public EditText etPhone;
  @BindView(R.id.iv_clear_all)
  public ImageView ivClearAll;
  @BindView(R.id.iv_next)
  public ImageView ivNext;
  @BindView(R.id.number_area)
  public TextView numberArea;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  /**
   * Holds the changeOrbind extra read in onCreate; only the values change and bind choose a title,
   * and any other value leaves the layout's own title.
   */
  public String changeOrBindMode;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result updates the prefix; the request code is not checked, and the one request
    // started here uses code 1.
    if (resultCode == RESULT_OK) {
      String country = data.getStringExtra("country");
      numberArea.setText(country);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bindnew_phonenum);
    // Registering here pairs with the check in onDestroy, and it lets bindPhoneSuccess close this
    // screen once another screen posts success.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);

    etPhone.addTextChangedListener(new PhoneTextWatcher(this));

    // Attaching the click listener during binding makes the arrow clickable, so it is turned off
    // here while the field starts empty.
    if (TextUtils.isEmpty(etPhone.getText())) {
      ivNext.setClickable(false);
    }
    changeOrBindMode = getIntent().getStringExtra("changeOrbind");
    if (changeOrBindMode.equals("change")) {
      tvTitle.setText(getResources().getString(R.string.bind_new_phone_number));
    }else if(changeOrBindMode.equals("bind")){
      tvTitle.setText(getResources().getString(R.string.bind_phone_number));
    }
    numberArea.setText("+86");
    ApiClient.getApi().getPhonePrefix()
        .compose(LifecycleTransformers.bindActivity(BindNewPhoneNum.this, false))
        .subscribe(new PhonePrefixObserver(BindNewPhoneNum.this));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The guard limits unregister to an instance that is actually registered.
    if(EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @OnClick({R.id.iv_back, R.id.cl_number_area, R.id.iv_clear_all, R.id.iv_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.cl_number_area:
        Intent intent = new Intent(this, PickActivity.class);
        startActivityForResult(intent, 1);
        break;
      case R.id.iv_clear_all:
        break;
      case R.id.iv_next:
        String numberStr = numberArea.getText().toString();
        String phone = etPhone.getText().toString();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.create();
        alertDialogBuilder.reset();
        alertDialogBuilder.setTitle(getString(R.string.login_phone_confirm));
        // The message joins the tip, the prefix, one space and the trimmed number; with +86 and "
        // 12345 " it ends in "+86 12345".
        alertDialogBuilder.setMessage(getString(R.string.login_phone_confirm_tip) + numberStr + " "+phone.trim());
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),SettingsClickListener.bindPhoneClick);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.sure), new ClickDispatcher2(this,22));
        alertDialogBuilder.setNonCancelable();
        alertDialogBuilder.show();
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void bindPhoneSuccess(BindPhoneSuccessEvent bindPhoneSuccessEvent){
    finish();
  }
}
