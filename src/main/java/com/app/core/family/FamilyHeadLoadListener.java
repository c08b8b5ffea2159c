/*
 * Glide target that holds the member health activity so its callbacks can reach the header picture
 * through the activity's binding.
 */
package com.app.core.family;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.FamilyHealthActivity;

/** Puts the member's loaded picture in the header; a failed load shows the default picture. */
public final class FamilyHeadLoadListener extends CustomTarget<Drawable> {
    public final FamilyHealthActivity activity;

    public FamilyHeadLoadListener(FamilyHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The activity's binding must already be set when Glide delivers, since ivHead is read
        // from it here.
        activity.binding.ivHead.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.binding.ivHead.setImageResource(R.drawable.pic_mine_icon);
    }

    /**
     * Nothing is done on clear, so ivHead keeps whatever it last showed.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
