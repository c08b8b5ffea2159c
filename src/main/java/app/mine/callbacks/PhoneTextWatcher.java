/*
 * Enables the next arrow on BindNewPhoneNum only while the phone field holds text. Any non-empty
 * input shows the highlighted arrow and makes it clickable, and an empty field shows the normal
 * arrow and turns clicks off.
 */
package app.mine.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.BindNewPhoneNum;

public final class PhoneTextWatcher implements TextWatcher {
    public final BindNewPhoneNum activity;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, so a single character, even a space, enables the arrow.
        if (s.length() > 0) {
            activity.ivNext.setImageResource(R.drawable.btn_chevron_high);
            activity.ivNext.setClickable(true);
        } else {
            activity.ivNext.setImageResource(R.drawable.btn_chevron_nor);
            activity.ivNext.setClickable(false);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public PhoneTextWatcher(BindNewPhoneNum activity) {
        this.activity = activity;
    }
}
