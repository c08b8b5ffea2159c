/*
 * Shows or hides the confirm-password text on SetChangePwdActivity when its toggle changes, by
 * switching the field's input type.
 */
package app.mine.callbacks;

import android.widget.CompoundButton;

import com.health.yanhe.mine.SetChangePwdActivity;

public final class ChangePwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final SetChangePwdActivity activity;

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        SetChangePwdActivity changePwdActivity = activity;
        // 144: visible password text, 129: hidden password text
        if (b) {
            changePwdActivity.getBinding().etConfirmPassword.setInputType(144);
        } else {
            changePwdActivity.getBinding().etConfirmPassword.setInputType(129);
        }

        // Puts the cursor after the last character once the type is switched; for an 8-character
        // entry the selection becomes 8.
        changePwdActivity.getBinding().etConfirmPassword.setSelection(changePwdActivity.getBinding().etConfirmPassword.getText().length());
    }

    public ChangePwdVisibilityListener(SetChangePwdActivity activity) {
        this.activity = activity;
    }
}
