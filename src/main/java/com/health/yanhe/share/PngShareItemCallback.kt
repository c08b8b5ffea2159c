/*
 * Binds a share-target row for sharing an image, filling the icon and name from the ShareApp; a
 * single click passes the bound model, the bottom-sheet dialog and the image URL to pngShareClick.
 */
package com.health.yanhe.share

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhenew.databinding.ShareAppItemYheBinding
import app.epoxy.models.ShareAppItemYheModel
import app.share.ShareApp
import viewutils.onSingleClick

class PngShareItemCallback(
    private val app: ShareApp,
    private val dialog: BottomSheetDialog,
    private val sharePngUrl: String,
) : OnModelBoundListener<ShareAppItemYheModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: ShareAppItemYheModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        // Throws ClassCastException if the model uses a layout other than ShareAppItemYheBinding.
        val binding = holder.dataBinding as ShareAppItemYheBinding
        binding.ivIcon.setBackgroundResource(app.icon)
        binding.tvName.setText(app.name)
        binding.root.onSingleClick { pngShareClick(model, dialog, sharePngUrl) }
    }
}
