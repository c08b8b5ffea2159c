/*
 * Provides Activity and resource-id extensions that show bottom sheets, toasts and confirm
 * dialogs, or hand a display task to BroadcastBinder to run later. The two sheet builders that
 * take a callback both find the sheet container, record its behavior in the shared
 * bottomSheetBehavior slot, register the shared StateCallback and then run the caller's block on
 * the container. showBottomSheetWithDialog instead locks its own dialog's behavior and leaves the
 * shared slot alone. Each sheet is shown before it is returned, so callers get a dialog that is
 * already visible.
 */
@file:JvmName("BottomSheetKt")

package app.callbacks2

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.dialog.AlertDialogBuilder
import android.widget.Toast
import app.event.BroadcastBinder
import com.health.yanhe.App
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.doctornew.R

/**
 * This one slot is overwritten by every showBottomSheetDialog and showBottomSheetView call, so it
 * always holds the most recently shown sheet's behavior. It keeps a view-bound
 * behavior after its dialog closes, hence the lint suppression.
 */
@SuppressLint("StaticFieldLeak")
@JvmField
var bottomSheetBehavior: BottomSheetBehavior<out View>? = null

/**
 * A single instance is registered on every sheet. It acts on the behavior of the bottomSheet it is
 * passed, not the module-level behavior.
 */
private val stateCallback = StateCallback()

/**
 * A BottomSheetCallback that cancels any drag. As soon as a drag begins, it puts the sheet back
 * into the expanded state.
 */
private class StateCallback: BottomSheetBehavior.BottomSheetCallback(){
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the drag-start state is handled. Other states, such as settling, collapsed or
        // hidden, pass through untouched.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED) // 禁止下沉
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

}

/**
 * Inflates layoutId into a new BottomSheetDialog, shows it and returns it, so the caller can
 * dismiss it later.
 */
fun Activity.showBottomSheetDialog(
    @LayoutRes layoutId: Int,
    block: (View) -> Unit
): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(this)
    bottomSheetDialog.setContentView(layoutId)
    bottomSheetDialog.dismissWithAnimation = true

    // design_bottom_sheet is the Material container that wraps the content. If it is not found, no
    // behavior is recorded, no callback is added and block is never called, but the dialog is
    // still shown.
    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
    bottomSheet?.let {
        bottomSheetBehavior = BottomSheetBehavior.from(it)
        bottomSheetBehavior?.addBottomSheetCallback(stateCallback)
        // The container is made transparent, so any background or rounded corners come from the
        // caller's layout.
        it.setBackgroundColor(Color.TRANSPARENT)
        block(it)
    }
    bottomSheetDialog.setOnDismissListener(DismissCallback.plainDismiss)
    bottomSheetDialog.show()
    return bottomSheetDialog
}


/**
 * Same steps as showBottomSheetDialog, but takes a view the caller has already built. That view
 * must not already have a parent.
 */
fun Activity.showBottomSheetView(
    view: View,
    block: (View) -> Unit
): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(this)
    bottomSheetDialog.setContentView(view)
    bottomSheetDialog.dismissWithAnimation = true

    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
    bottomSheet?.let {
        bottomSheetBehavior = BottomSheetBehavior.from(it)
        bottomSheetBehavior?.addBottomSheetCallback(stateCallback)
        it.setBackgroundColor(Color.TRANSPARENT)
        block(it)
    }
    bottomSheetDialog.setOnDismissListener(DismissCallback.plainDismiss)
    bottomSheetDialog.show()
    return bottomSheetDialog
}


/**
 * Builds a sheet that cannot be dragged or dismissed by an outside tap, opens it fully expanded,
 * and passes the dialog to block so the content can close it.
 */
fun Activity.showBottomSheetWithDialog(
    view: View,
    block: (View, BottomSheetDialog) -> Unit
): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(this)
    bottomSheetDialog.setContentView(view)
    bottomSheetDialog.setCanceledOnTouchOutside(false)
    // Dragging is turned off on the dialog's own behavior, so this sheet needs no StateCallback
    // and does not overwrite bottomSheetBehavior.
    bottomSheetDialog.behavior.isDraggable = false
    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    bottomSheetDialog.dismissWithAnimation = true

    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
    bottomSheet?.let {
        it.setBackgroundColor(Color.TRANSPARENT)
        block(it, bottomSheetDialog)
    }
    bottomSheetDialog.setOnDismissListener(DismissCallback.plainDismiss)
    bottomSheetDialog.show()
    return bottomSheetDialog
}


/**
 * Shows the string resource through the application context, so it can be called without an
 * Activity.
 */
fun @receiver:StringRes Int.showToast() {
    Toast.makeText(App.context, this, Toast.LENGTH_SHORT).show()
}

fun String?.showToast() {
    Toast.makeText(App.context, this, Toast.LENGTH_SHORT).show()
}

/**
 * Shows a message dialog with two buttons that the user can only leave by pressing one of them.
 * cancel and ok run from the matching buttons, and by default their labels are the cancel and sure
 * strings.
 */
fun Activity.showConfirmDialog(
    @StringRes messageRes: Int,
    cancel: () -> Unit,
    ok: () -> Unit,
    @StringRes cancelRes: Int = R.string.cancel,
    @StringRes okRes: Int = R.string.sure,
) {
    with(AlertDialogBuilder(this)) {
        // create() runs before reset() and before any setter. The message and button texts are
        // then set on the builder.
        create()
        reset()
        // All texts are resolved through App.context, not this Activity.
        setMessage(App.context.getString(messageRes))
        setNegativeButton(App.context.getString(cancelRes)) { cancel() }
        setPositiveButton(App.context.getString(okRes)) { ok() }
        setNonCancelable()
        // 显示对话框
        this.show()
    }
}

/**
 * Nothing is shown here. The resource id is wrapped in a ShortToastRunnable and posted, so it only
 * takes effect when BroadcastBinder delivers the event.
 */
fun @receiver:StringRes Int.postTask() {
    // 使用 BroadcastBinder 发送消息
    BroadcastBinder.postEvent(ShortToastRunnable(this))
}

/**
 * Posts a ShowAlertRunnable holding this Activity and both resource ids, so the Activity is kept
 * until the event is handled.
 */
fun Activity.postTask(@StringRes titleRes: Int, @StringRes messageRes: Int) {
    // 使用 BroadcastBinder 发送消息
    BroadcastBinder.postEvent(ShowAlertRunnable(this, titleRes, messageRes))
}

/**
 * callback is stored in the posted ShowConfirmRunnable. It runs only when that runnable acts, not
 * at the time of this call.
 */
fun Activity.postTaskWithCallback(@StringRes messageRes: Int, callback: () -> Unit) {
    // 使用 BroadcastBinder 发送消息
    BroadcastBinder.postEvent(ShowConfirmRunnable(this, messageRes, callback))
}

/** A notice with a title and a message, closed by its confirm button. */
fun Activity.postTaskWithArgs(@StringRes title: Int, @StringRes message: Int) {
    // Unlike the postTask variants, this shows the dialog at once on the calling thread, and it
    // resolves strings through the Activity.
    AlertDialogBuilder(this).apply {
        create()
        setTitle(getString(title))
        setMessage(getString(message))
        setPositiveButton(getString(R.string.sure)) { dismiss() }
        show()
    }
}
