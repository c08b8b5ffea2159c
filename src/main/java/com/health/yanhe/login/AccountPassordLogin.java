/*
 * Runs the account-and-password login screen: a data-bound layout backed by LoginViewModel, with
 * click listeners that each receive the activity. Changes to the view model's account, password
 * and verifyCode fields all rerun updateLoginButton, which enables the login button only when both
 * input boxes hold non-blank text. The activity adds itself to App's items list on create and
 * removes itself on destroy. buildAgreementText turns the agreement sentence into text with two
 * tappable titles that open the user agreement and the privacy policy.
 */
package com.health.yanhe.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.health.yanhe.App;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.ota.GartaroOTAActivityKt;

import app.health.doctor.databinding.ActivityAccountPassordLogin1Binding;
import app.health.main.dialog.DialogUtils;
import app.health.main.login.CloseClickListener;
import app.health.main.login.CodeLoginClickListener;
import app.health.main.login.ForgetPasswordClickListener;
import app.health.main.login.LoginClickListener;
import app.health.main.login.PickEmailClickListener;
import app.health.main.login.PickPhoneClickListener;
import app.health.main.login.RegisterClickListener;
import app.health.main.login.viewmodel.LoginViewModel;
import app.health.main.login.viewmodel.ProtocolHelper;
import app.health.main.utils.InputUtils;

public class AccountPassordLogin extends BaseActivity {
    /**
     * Kept so that showAccountPicker can tell whether a picker is already on screen.
     */
    public BottomSheetDialog pickerDialog;

    public static final int defaultValue = 0;
    public ActivityAccountPassordLogin1Binding binding;
    public LoginViewModel viewModel;

    public final void showAccountPicker() {
        // Returns early while a picker is showing, so repeated taps do not stack dialogs.
        if (pickerDialog != null && pickerDialog.isShowing()) return;

        // Inflated with no parent and handed to DialogUtils.showBottomSheet. Its callback looks up
        // the phone and email rows in the view it is given and attaches the picker listeners.
        View viewPopupwindow = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        pickerDialog = DialogUtils.showBottomSheet(this, viewPopupwindow, view -> {
            TextView tvPickPhone = view.findViewById(R.id.tv_pick_phone);
            TextView tvPickEmail = view.findViewById(R.id.tv_pick_email);

            tvPickPhone.setOnClickListener(new PickPhoneClickListener(this));
            tvPickEmail.setOnClickListener(new PickEmailClickListener(this));
            return null;
        });
    }

    public final void updateLoginButton() {
        // Reads the EditText contents directly. Because of trim, input of only spaces counts as
        // empty, so "  " keeps the button grey and unclickable.
        boolean isAccountLegitimate = !TextUtils.isEmpty(binding.etAccount.getText().toString().trim());
        boolean isPasswordLegitimate = !TextUtils.isEmpty(binding.etPassword.getText().toString().trim());
        boolean isLoginLegitimate = isAccountLegitimate && isPasswordLegitimate;
        int color = ContextCompat.getColor(this, isLoginLegitimate ? R.color.btn_bg_enable : R.color.btn_bg_disable);
        binding.btnLogin.setBackgroundColor(color);
        // setClickable(false) blocks taps but leaves the button enabled. setOnClickListener makes
        // a view clickable again, which is why onCreate calls this again after attaching
        // listeners.
        binding.btnLogin.setClickable(isLoginLegitimate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account_passord_login1, null, false);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        // Added here and removed in onDestroy, so App's items list holds this activity only while
        // it is alive.
        Application application = getApplication();
        ((App) application).items.add(this);
        setContentView(binding.getRoot());

        GartaroOTAActivityKt.disableTextSelection(binding.etAccount);
        GartaroOTAActivityKt.disableTextSelection(binding.etPassword);

        InputUtils.configurePasswordInput(binding.etPassword);

        binding.cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // TYPE_CLASS_TEXT is ORed in because a variation has no effect without a class.
                // Checked shows plain text; unchecked masks it.
                binding.etPassword.setInputType((isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text.
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });

        // All three fields rerun the same check. verifyCode changes trigger it too, even though
        // updateLoginButton reads only the account and password boxes.
        viewModel.account.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateLoginButton();
            }
        });
        viewModel.password.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateLoginButton();
            }
        });
        viewModel.verifyCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateLoginButton();
            }
        });

        binding.tvRegister.setOnClickListener(new RegisterClickListener(this));
        binding.btnLogin.setOnClickListener(new LoginClickListener(this));
        binding.tvForgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
        binding.tvCodeLogin.setOnClickListener(new CodeLoginClickListener(this));
        binding.ivClose.setOnClickListener(new CloseClickListener(this));

        // buildAgreementText also installs LinkMovementMethod on tvProtocol, which the clickable
        // spans need in order to receive taps.
        SpannableString spannableStr = buildAgreementText(this, binding.tvProtocol);
        binding.tvProtocol.setText(spannableStr);

        // Runs after the click listeners are set, because setOnClickListener makes the login
        // button clickable again whatever the input is.
        updateLoginButton();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the add in onCreate, so the App list does not keep this activity after it is
        // destroyed.
        Application application = getApplication();
        ((App) application).items.remove(this);
    }

    public static SpannableString buildAgreementText(Activity activity, TextView tv) {
        String readAgreeText = activity.getString(R.string.protocol_read_agree);
        String privateTitle  = activity.getString(R.string.protocol_read_agree) + activity.getString(R.string.private_protocol);

        // The spans assume private_protocol begins with the user title and ends with the privacy
        // title. A read-agree text of 10 chars, a user title of 6, a private_protocol of 20 and a
        // privacy title of 8 give a 30-char string with spans 10–16 and 22–30. If the lengths do
        // not fit, setSpan throws IndexOutOfBoundsException.
        int agreeStart = readAgreeText.length();
        int agreeEnd = agreeStart + activity.getString(R.string.protocol_user_title).length();

        int privateStart = privateTitle.length() - activity.getString(R.string.protol_private_title).length();
        int privateEnd =  privateTitle.length();

        SpannableString spannableStr = new SpannableString(privateTitle);
        // Both spans color their text with btn_bg_enable and drop the default link underline. A
        // tap opens the matching page through ProtocolHelper.
        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ProtocolHelper.openUserProtocol(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.btn_bg_enable));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ProtocolHelper.openPrivacyPolicy(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.btn_bg_enable));
                ds.setUnderlineText(false);
            }
        };

        // The INCLUSIVE flags only affect text inserted at a span's edges, and a SpannableString's
        // text never changes.
        spannableStr.setSpan(clickableSpanUser, agreeStart, agreeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(clickableSpanPrivate, privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Needed so that ClickableSpan taps reach onClick. The caller must still set the returned
        // text on tv.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return spannableStr;
    }

}
