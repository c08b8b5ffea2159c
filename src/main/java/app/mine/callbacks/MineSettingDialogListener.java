package app.mine.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.BindNewAccountCodeActivity;
import com.health.yanhe.mine.MineSettingActivity;
import com.health.yanhe.views.CodeEditText;
import com.qmuiteam.qmui.widget.dialog.b_2;

import ui2.BaseDialog;

public final class MineSettingDialogListener implements CodeEditText.OnCodeClearedListener, b_2.a_2 {
    public final AppCompatActivity activity;

    @Override
    public void a(final BaseDialog dialog) {
        final MineSettingActivity mineSettingActivity = (MineSettingActivity) this.activity;
        mineSettingActivity.pendingCount = 0;
        dialog.dismiss();
    }

    @Override
    public void onCodeCleared() {
        final BindNewAccountCodeActivity codeActivity = (BindNewAccountCodeActivity) this.activity;
        codeActivity.ivNext.setImageResource(R.drawable.btn_chevron_nor);
        codeActivity.ivNext.setClickable(false);
    }

    public MineSettingDialogListener(AppCompatActivity activity) {
        this.activity = activity;
    }
}
