/*
 * Called by CodeEditText when the code on ChangePwdVerifiActivity becomes incomplete. It greys the
 * next arrow and makes it unclickable, so an unfinished code cannot be submitted through it.
 */
package app.mine.callbacks;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.ChangePwdVerifiActivity;
import com.health.yanhe.views.CodeEditText;

public final class CodeInputClearListener implements CodeEditText.OnTextUnFinishListener {
    public final ChangePwdVerifiActivity activity;

    @Override
    public void onTextUnFinish() {
        final ChangePwdVerifiActivity verifyActivity = this.activity;
        verifyActivity.ivNext.setImageResource(R.drawable.btn_chevron_nor);
        verifyActivity.ivNext.setClickable(false);
    }

    public CodeInputClearListener(ChangePwdVerifiActivity activity) {
        this.activity = activity;
    }
}
