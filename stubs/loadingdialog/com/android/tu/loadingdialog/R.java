// Stand-in for the LoadingDialog library's R (not served): its layout, view id and style, kept
// as app resources under the library's names.
package com.android.tu.loadingdialog;

public final class R {
    public static final class layout {
        public static final int dialog_loading = com.health.yanhe.doctornew.R.layout.dialog_loading;
    }

    public static final class id {
        public static final int tipTextView = com.health.yanhe.doctornew.R.id.tipTextView;
    }

    public static final class style {
        public static final int MyDialogStyle = com.health.yanhe.doctornew.R.style.MyDialogStyle;
    }
}
