/*
 * Checkbox listener shared by two screens and chosen by type. With 0 it shows or hides the
 * confirm-password text on SetPwdActivity and moves the cursor to its end. With any other value it
 * unchecks cbOther on PayVipActivity when this box is checked.
 */
package app.mine.callbacks;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.PayVipBinding;

import com.health.yanhe.mine.SetPwdActivity;
import com.health.yanhe.vip.PayVipActivity;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must agree with the activity's class: 0 casts to SetPwdActivity and anything else to
     * PayVipActivity, and a mismatch throws ClassCastException.
     */
    public final int type;
    public final AppCompatActivity activity;

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch(type) {
            case 0:
                SetPwdActivity setPwdActivity = (SetPwdActivity) activity;
                // 144: visible password text, 129: hidden password text
                if (b) {
                    setPwdActivity.getBinding().etConfirmPassword.setInputType(144);
                } else {
                    setPwdActivity.getBinding().etConfirmPassword.setInputType(129);
                }

                setPwdActivity.getBinding().etConfirmPassword.setSelection(setPwdActivity.getBinding().etConfirmPassword.getText().length());
                break;
            default:
                PayVipActivity payVipActivity = (PayVipActivity) activity;
                // Checking this box clears cbOther, while unchecking it leaves cbOther as it is.
                if (b) {
                    // getViewBinding's result is cast to PayVipBinding to reach cbOther.
                    PayVipBinding binding = (PayVipBinding) payVipActivity.getViewBinding();
                    binding.cbOther.setChecked(false);
                }
                break;
        }

    }

    public VisibilityToggleListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
