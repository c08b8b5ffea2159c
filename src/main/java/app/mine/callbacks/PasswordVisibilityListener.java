/*
 * Shows or hides the password on SetPwdActivity when its toggle changes, by switching the input
 * type of etPassword.
 */
package app.mine.callbacks;

import android.widget.CompoundButton;

import com.health.yanhe.mine.SetPwdActivity;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final SetPwdActivity activity;

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        SetPwdActivity setPwdActivity = activity;
        // 144: visible password text, 129: hidden password text
        if (b) {
            setPwdActivity.getBinding().etPassword.setInputType(144);
        } else {
            setPwdActivity.getBinding().etPassword.setInputType(129);
        }

        // Keeps the cursor at the end of the text after the type switch; with 5 characters typed
        // the selection is 5.
        setPwdActivity.getBinding().etPassword.setSelection(setPwdActivity.getBinding().etPassword.getText().length());
    }

    public PasswordVisibilityListener(SetPwdActivity activity) {
        this.activity = activity;
    }
}
