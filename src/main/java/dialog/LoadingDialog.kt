package dialog

/** The progress dialog under the name the Y001 device page uses. */
typealias LoadingDialog = app.dialog.LoadingDialog
