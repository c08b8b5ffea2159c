package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * The home screen's feedback prompt: its content view with the good / bad / later / close
 * controls, shown in dialog. Its builder fills the fields; dismiss closes the dialog.
 */
public class ActionItem {
    public final Context context;
    public View contentView;
    public QMUIRoundButton goodButton;
    public TextView badView;
    public TextView lateView;
    public AppCompatImageView closeView;
    public Dialog dialog;

    public ActionItem(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
