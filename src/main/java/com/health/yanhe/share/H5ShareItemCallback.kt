/*
 * Binds one share-target row in the bottom-sheet list, filling its icon and name from the given
 * ShareApp and, on a single click, passing the bound model, the dialog, the web page and the share
 * texts and image to h5ShareClick. All share data is fixed at construction, so each instance
 * serves rows for one ShareApp.
 */
package com.health.yanhe.share

import android.app.Activity
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhenew.databinding.ShareAppItemYheBinding
import app.epoxy.models.ShareAppItemYheModel
import app.share.ShareApp
import viewutils.onSingleClick

class H5ShareItemCallback(
    private val app: ShareApp,
    private val dialog: BottomSheetDialog,
    private val title: String,
    private val h5Url: String,
    private val activity: Activity,
    private val shareTitle: String,
    private val shareSubtitle: String,
    private val shareImageUrl: String
) : OnModelBoundListener<ShareAppItemYheModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: ShareAppItemYheModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        // The cast assumes the model's layout inflates ShareAppItemYheBinding; any other layout
        // throws ClassCastException here.
        val binding = holder.dataBinding as ShareAppItemYheBinding
        binding.ivIcon.setBackgroundResource(app.icon)
        binding.tvName.setText(app.name)
        // Each bind sets a new click handler, so a recycled row passes the model it was last bound
        // to.
        binding.root.onSingleClick {
            h5ShareClick(
                model,
                dialog,
                title,
                h5Url,
                activity,
                shareTitle,
                shareSubtitle,
                shareImageUrl
            )
        }
    }

}
