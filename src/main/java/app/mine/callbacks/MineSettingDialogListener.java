/*
 * Called by CodeEditText when the code on BindNewAccountCodeActivity is no longer complete; it
 * greys the next arrow and turns off clicks on it.
 */
package app.mine.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.BindNewAccountCodeActivity;
import com.health.yanhe.views.CodeEditText;

public final class MineSettingDialogListener implements CodeEditText.OnTextUnFinishListener {
    public final AppCompatActivity activity;

    @Override
    public void onTextUnFinish() {
        // The field is typed as AppCompatActivity, but this cast requires a
        // BindNewAccountCodeActivity, otherwise a ClassCastException is thrown.
        final BindNewAccountCodeActivity codeActivity = (BindNewAccountCodeActivity) this.activity;
        codeActivity.ivNext.setImageResource(R.drawable.btn_chevron_nor);
        codeActivity.ivNext.setClickable(false);
    }

    public MineSettingDialogListener(AppCompatActivity activity) {
        this.activity = activity;
    }
}
