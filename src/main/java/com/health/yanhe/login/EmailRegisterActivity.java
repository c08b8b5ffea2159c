/*
 * Runs the email registration screen: a data-bound layout backed by EmailRegisterViewModel, where
 * changes to the email and verifyCode fields rerun updateRegisterButton. That method shows the
 * clear-email button only while the email box has text, and makes the register button clickable
 * only when email and code are both non-blank. Sending a code goes through SendCodeClickListener
 * with a 60-second VerifyCodeCountDownTimer on the get-code button. LoginUserCase builds the
 * agreement line with two callbacks that open the user agreement and privacy policy pages.
 */
package com.health.yanhe.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginUserCase;
import com.health.yanhe.mine.ota.EditTextSelectionKt;

import app.health.doctor.databinding.ActivityEmailRegister1Binding;
import app.health.main.login.BackClickListener;
import app.health.main.login.ClearEmailClickListener;
import app.health.main.login.SendCodeClickListener;
import app.health.main.login.SubmitRegisterClickListener;
import app.health.main.login.VerifyCodeCountDownTimer;
import app.health.main.login.viewmodel.EmailRegisterViewModel;
import kotlin.Unit;

public class EmailRegisterActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ActivityEmailRegister1Binding binding;
    public EmailRegisterViewModel viewModel;

    public final void updateRegisterButton() {
        // The text is trimmed, so an email of only spaces hides the clear button just as an empty
        // one does.
        binding.ibClearEmail.setVisibility(TextUtils.isEmpty(binding.etEmail.getText().toString().trim()) ? View.GONE : View.VISIBLE);

        boolean isAccountLegitimate = !TextUtils.isEmpty(binding.etEmail.getText().toString().trim());
        boolean isSmsCodeLegitimate = !TextUtils.isEmpty(binding.etCode.getText().toString().trim());
        boolean isLoginLegitimate = isAccountLegitimate && isSmsCodeLegitimate;
        int color = ContextCompat.getColor(this, isLoginLegitimate ? R.color.btn_bg_enable : R.color.btn_bg_disable);
        binding.btnRegister.setBackgroundColor(color);
        // Only clickability changes. Because setOnClickListener restores clickable, the call at
        // the end of onCreate is what sets the real starting state.
        binding.btnRegister.setClickable(isLoginLegitimate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(EmailRegisterViewModel.class);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_email_register1, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());

        EditTextSelectionKt.disableLongClickAndSelection(binding.etEmail);
        EditTextSelectionKt.disableLongClickAndSelection(binding.etCode);


        viewModel.email.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateRegisterButton();
            }
        });
        viewModel.verifyCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateRegisterButton();
            }
        });
        // 60 * 1000L is 60,000 ms in 1,000 ms ticks, so the countdown on btnGetCode runs 60 steps.
        // One timer is built from the application context per activity and shared by every click
        // of the listener.
        VerifyCodeCountDownTimer countDownTimer = new VerifyCodeCountDownTimer(getApplicationContext(), binding.btnGetCode, 60 * 1000L, 1000L);
        binding.btnGetCode.setOnClickListener(new SendCodeClickListener(this, countDownTimer));

        binding.ivBack.setOnClickListener(new BackClickListener(this));
        binding.ibClearEmail.setOnClickListener(new ClearEmailClickListener(this));
        binding.btnRegister.setOnClickListener(new SubmitRegisterClickListener(this));

        // The shared builder places the two clickable titles and also sets the movement method
        // on tvProtocol.
        LoginUserCase.INSTANCE.bindAgreement(binding.tvProtocol, () -> {
            // Java lambdas return Unit.INSTANCE because the Kotlin function type expects a Unit
            // result. This one opens the user agreement page, titled with protocol_user_title.
            LoginUserCase.INSTANCE.openWeb(getString(R.string.protocol_user_title), LoginUserCase.USER_AGREEMENT_URL);
            return Unit.INSTANCE;
        }, () -> {
            // The second callback opens the privacy policy page, titled with protol_private_title,
            // and returns Unit the same way.
            LoginUserCase.INSTANCE.openWeb(getString(R.string.protol_private_title), LoginUserCase.PRIVACY_POLICY_URL);
            return Unit.INSTANCE;
        });

        // Runs once after all listeners are attached, so the clear icon and the register button
        // start in the state that matches the current input.
        updateRegisterButton();
    }
}
