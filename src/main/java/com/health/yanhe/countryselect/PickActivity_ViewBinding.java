/*
 * Binds PickActivity's views from an inflated root: each id is looked up as a required view, cast
 * to its field type and stored on the activity, and the return icon also gets a click listener
 * built around the activity. A missing view or a wrong type makes the Utils calls throw, with the
 * description string naming the field in the message.
 */
package com.health.yanhe.countryselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.yanhe.countryselect.widget.LetterSideBar;
import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class PickActivity_ViewBinding implements Unbinder {
    public PickActivity_ViewBinding(PickActivity activity, View view) {
        View view2 = Utils.findRequiredView(view, R.id.titlebar_iv_return, "field 'titlebarIvReturn' and method 'onViewClicked'");
        activity.titlebarIvReturn = Utils.castView(view2, R.id.titlebar_iv_return, "field 'titlebarIvReturn'", ImageView.class);
        // The description above names onViewClicked too, since this view also carries the click
        // binding.
        view2.setOnClickListener(new PickActivity_ViewBinding$ReturnClickListener(activity));
        activity.titlebarTvTitle = Utils.castView(Utils.findRequiredView(view, R.id.titlebar_tv_title, "field 'titlebarTvTitle'"), R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        activity.titlebar = Utils.castView(Utils.findRequiredView(view, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
        activity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.letterSideBar = Utils.castView(Utils.findRequiredView(view, R.id.letterSideBar, "field 'letterSideBar'"), R.id.letterSideBar, "field 'letterSideBar'", LetterSideBar.class);
        activity.tvLetter = Utils.castView(Utils.findRequiredView(view, R.id.tv_letter, "field 'tvLetter'"), R.id.tv_letter, "field 'tvLetter'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
