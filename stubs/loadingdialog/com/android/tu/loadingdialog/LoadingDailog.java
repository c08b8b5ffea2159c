// Stand-in for the LoadingDialog library (com.android.tu.loadingdialog, not served): a plain
// Dialog with the library's constructor; the caller sets the content view it inflated.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDailog extends Dialog {
    public LoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
