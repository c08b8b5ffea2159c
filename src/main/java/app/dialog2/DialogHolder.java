package app.dialog2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/** An input dialog's parts that its listeners read: the dialog, its edit text, the view to focus. */
public class DialogHolder {
    public Dialog dialog;
    public EditText editText;
    public View inputView;
}
