/*
 * Opens a dialog describing one HRV pattern when its row is tapped. The adapter's listener is cast
 * to MultiCallback and its target to HrvActivity, which then hosts the dialog. The dialog is
 * assembled here in order: inflate the layout, fill the ScatterImageDialog view fields, create the
 * Dialog with AlertDialogStyle, size the card, wire the close button, and set the title, text and
 * image from the resource ids given to the constructor. Only then is it shown.
 */
package com.health.yanhe.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.hrv.HrvActivity;

import app.dialog.DialogCloseListener;
import app.dialog.ScatterImageDialog;
import app.handlers.MultiCallback;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.camera.internal.n_2;

public final class HrvImageClickListener implements View.OnClickListener {
    public final HrvImageAdapter adapter;
    /**
     * Row index captured at bind time. It indexes the adapter's parallel static arrays.
     */
    public final int position;

    public HrvImageClickListener(HrvImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HrvImageAdapter.OnImageClickListener listener = adapter.listener;
        int pos = position;
        // A ClassCastException is thrown here if listener is not a MultiCallback or its target is
        // not an HrvActivity.
        HrvActivity activity = (HrvActivity) ((MultiCallback) listener).target;
        int i = HrvActivity.DEFAULT_INDEX;
        n_2.C(activity, "this$0");
        // Builds and shows the dialog describing the tapped image
        ScatterImageDialog scatterDialog = new ScatterImageDialog(
                activity, HrvImageAdapter.titleIds[pos],
                HrvImageAdapter.selectedPictureIds[pos],
                HrvImageAdapter.descriptionIds[pos]);
        // Inflated with a null parent because the Dialog becomes its container through
        // setContentView.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.image_scatter_dialog, null);
        // These view fields must be set before the steps below, since each of those steps
        // dereferences them.
        scatterDialog.layoutBg = (LinearLayout) dialogView.findViewById(R.id.lLayout_bg);
        scatterDialog.tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        scatterDialog.ivImage = (AppCompatImageView) dialogView.findViewById(R.id.iv_image);
        scatterDialog.tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        scatterDialog.ivClose = (AppCompatImageView) dialogView.findViewById(R.id.iv_close);
        (scatterDialog.dialog = new Dialog(scatterDialog.context, R.style.AlertDialogStyle)).setContentView(dialogView);
        // Fixes the card width at 270 dp converted to pixels for the dialog's context. The -2 is
        // WRAP_CONTENT, so the height follows the content.
        scatterDialog.layoutBg.setLayoutParams(new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(scatterDialog.context, 270.0F), -2));
        scatterDialog.ivClose.setOnClickListener(new DialogCloseListener(scatterDialog));
        // The ids come from the constructor arguments. For example, pos 1 gives hrv_huojian,
        // pic_lsd_rocket2 and hrv_huojian_des.
        scatterDialog.tvTitle.setText(scatterDialog.titleRes);
        scatterDialog.tvContent.setText(scatterDialog.contentRes);
        scatterDialog.ivImage.setBackgroundResource(scatterDialog.imageRes);
        scatterDialog.dialog.show();
    }
}
