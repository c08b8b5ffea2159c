/*
 * Binds six views of a connect screen to fields of a ConnectActivity and clears them again. The
 * constructor looks each id up under source, casts the view to the field's type and stores it on
 * the target. unbind sets the same six fields back to null, so the fields hold views only between
 * the two calls.
 */
package com.health.yanhe;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

import bindutils.ButterKnifeUtils;

public class ConnectActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled. It is kept so that unbind can reach the same fields
	 * later.
	 */
	private final ConnectActivity target;

	/**
	 * Each line passes source as the root to search, then casts the found view to the field's
	 * declared class. The string names the field being filled.
	 */
	public ConnectActivity_ViewBinding(ConnectActivity target, View source) {
		this.target = target;
		target.tvScan = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'", TextView.class);
		target.rvDevice = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.rv_connect_device, "field 'rvDevice'"), R.id.rv_connect_device, "field 'rvDevice'", RecyclerView.class);
		target.tvConnectGuide = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.tv_reset_tip, "field 'tvConnectGuide'"), R.id.tv_reset_tip, "field 'tvConnectGuide'", TextView.class);
		target.circularProgressIndicator = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.circular_indicator, "field 'circularProgressIndicator'"), R.id.circular_indicator, "field 'circularProgressIndicator'", CircularProgressIndicator.class);
		target.btnRefresh = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'", AppCompatImageView.class);
		target.topBar = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.topbar, "field 'topBar'"), R.id.topbar, "field 'topBar'", QMUITopBar.class);
	}

	@Override
	public void unbind() {
		// Nulling the fields drops the activity's references to the views. After this the activity
		// must not touch them.
		target.tvScan = null;
		target.rvDevice = null;
		target.tvConnectGuide = null;
		target.circularProgressIndicator = null;
		target.btnRefresh = null;
		target.topBar = null;
	}
}
