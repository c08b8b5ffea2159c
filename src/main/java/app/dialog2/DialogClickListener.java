package app.dialog2;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import java.util.Objects;

import app.dialog.ActionItem;

import app.camera.internal.NullChecks;

import vip.GoldVipDialog;

import callbacks.Callback2;

import items.ItemHolder;
import items.ItemPresenter;

/**
 * Kind picks the casts for first and second, so every constructor call must pair its kind with
 * matching argument types or onClick throws ClassCastException. Kinds 4 and up all take the
 * default branch.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Callback2 callback = (Callback2) this.first;
                DialogHolder dialogHolder = (DialogHolder) this.second;
                NullChecks.checkParameterNotNull(callback, "$sure");
                NullChecks.checkParameterNotNull(dialogHolder, "this$0");
                EditText editText = dialogHolder.editText;
                Editable editable;
                String content;
                // A missing edit text, editable or string all give an empty string, so the
                // callback never gets null content.
                if (editText == null || (editable = editText.getText()) == null || (content = editable.toString()) == null) {
                    content = "";
                }
                Dialog dialog = dialogHolder.dialog;
                // The dialog must already exist at click time, unlike the edit text.
                NullChecks.checkNotNull(dialog);
                callback.invoke(content, dialog);
                return;
            case 1:
                ActionItem actionItem = (ActionItem) this.first;
                View.OnClickListener onClickListener = (View.OnClickListener) this.second;
                Objects.requireNonNull(actionItem);
                // The wrapped listener is optional. When present it runs before the item's own
                // action.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                actionItem.perform();
                return;
            case 2:
                GoldVipDialog goldVipDialog = (GoldVipDialog) this.first;
                View.OnClickListener onClickListener2 = (View.OnClickListener) this.second;
                Objects.requireNonNull(goldVipDialog);
                // The optional listener runs first, and the dialog is dismissed whether or not one
                // was given.
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                goldVipDialog.dismiss();
                return;
            case 3:
                PictureCustomDialog pictureCustomDialog = (PictureCustomDialog) this.second;
                PictureSelectorActivity.R((PictureSelectorActivity) this.first, pictureCustomDialog, view);
                return;
            default:
                ItemPresenter itemPresenter = (ItemPresenter) this.first;
                ItemHolder itemHolder = (ItemHolder) this.second;
                Objects.requireNonNull(itemPresenter);
                itemHolder.getAdapterPosition();
                return;
        }
    }

    public DialogClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
