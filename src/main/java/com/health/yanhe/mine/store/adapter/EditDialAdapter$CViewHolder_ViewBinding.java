/*
 * Looks up the iv_dial view under the source view and requires it to be an AppCompatImageView. The
 * lookup fails with ButterKnife's exception naming field 'ivImage' if the view is missing or of
 * another type.
 */
package com.health.yanhe.mine.store.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class EditDialAdapter$CViewHolder_ViewBinding implements Unbinder {

    public EditDialAdapter$CViewHolder_ViewBinding(
        EditDialAdapter$CViewHolder target,
        View source) {

        AppCompatImageView imageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_dial, "field 'ivImage'"), R.id.iv_dial, "field 'ivImage'",
            AppCompatImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
