package com.health.yanhe.home2

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R
import databinding.HomeHealthPromotionItemBinding
import extensions.click
import app.family.ImageUrlCacheKey
import app.epoxy.models.HomeHealthPromotionItemModel

class HomeHealthPromotionBinder(
    val fragment: HomeHealthFragment2,
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Full-width promotion card; throws ClassCastException if the model or binding is of another
     * type, or if the list is not a staggered grid.
     */
    override fun onModelBound(model: DataBindingEpoxyModel, binding: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        model as HomeHealthPromotionItemModel
        val lp = binding.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
        val itemBinding: HomeHealthPromotionItemBinding = binding.dataBinding as HomeHealthPromotionItemBinding
        Glide.with(itemBinding.root.context).load(ImageUrlCacheKey(model.item.imageHome)).into(itemBinding.ivHome)
        // Fragment.getString needs the fragment attached to a context, or it throws.
        itemBinding.tvRegNum.setText(model.item.regNum+fragment.getString(R.string.FA0973))
        // No log-in check of its own: the page's route ("/web/checklogin") asks a guest to log in
        // and hands the promotion on, so that it opens after the log-in.
        itemBinding.root.click(false) {
            PromotionClick(binding, model).invoke()
        }
    }
}
