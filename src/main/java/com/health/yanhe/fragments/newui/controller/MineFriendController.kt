/*
 * Turns a List<FollowUserInfok> into Epoxy rows: one MineFriendItemBindingModel per user, keyed by
 * userId, then a trailing add-friend model. Each model gets a listener that calls the companion's
 * bindFriendRow or bindAddButton. These set a throttled click to an ARouter route, load a
 * circle-cropped Glide image and fill the name.
 */
package com.health.yanhe.fragments.newui.controller

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.epoxy.models.MineFriendItemBindingModel
import app.family.ImageUrlCacheKey
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.FollowUserInfok
import click.setThrottleClickListener
import com.airbnb.epoxy.OnModelBoundListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.health.yanhe.App as AppContext

class MineFriendController : TypedEpoxyController<List<FollowUserInfok>>() {

    /**
     * Falls back to the FA0105 string followed by the userId; with userId 42, that string has 42
     * appended.
     */
    private fun getUserName(user: FollowUserInfok): String {
        return if (user.otherNameText.isEmpty()) {
            AppContext.context.getString(R.string.FA0105) + user.userId
        } else {
            user.otherNameText
        }
    }

    override fun buildModels(data: List<FollowUserInfok>) {
        for (user in data) {
            val itemModel = MineFriendItemBindingModel()
            // userId is the stable model id that Epoxy diffing matches rows by, so each userId
            // should appear once in data.
            itemModel.id(user.userId)
            itemModel.setUser(user)
            itemModel.setOnVisibilityStateChangedListener(OnModelBoundListener<MineFriendItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> { model, view, position ->
                bindFriendRow(user, this, model, view, position)
            })
            add(itemModel)
        }
        // Added after every user, even for empty data, so at least one row always shows.
        val addModel = MineFriendItemBindingModel()
        addModel.addFriendAction()
        addModel.setOnVisibilityStateChangedListener(OnModelBoundListener<MineFriendItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> { model, view, position ->
            bindAddButton(model, view, position)
        })
        add(addModel)
    }

    companion object {
        private fun bindFriendRowBody(
            followUser: FollowUserInfok,
            controller: MineFriendController,
            model: MineFriendItemBindingModel,
            binder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int
        ) {
            // A click copies currentData with isSelected true only where userId matches this row's
            // user. It sends that list to /family/bind under userInfoList, and a null currentData
            // sends an empty list.
            binder.dataBinding.root.setThrottleClickListener {
                val refreshList = arrayListOf<FollowUserInfok>()
                controller.currentData?.forEach { u ->
                    refreshList.add(u.copy(isSelected = u.userId == model.user.userId))
                }
                ARouter.getInstance()
                    .build("/family/bind")
                    .withParcelableArrayList("userInfoList", refreshList)
                    .navigation(binder.dataBinding.root.context)
                Unit
            }
            val idHead = binder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_head)
            val idName = binder.dataBinding.root.findViewById<TextView>(R.id.tv_name)
            val options = RequestOptions().error(R.drawable.pic_uap)
                .placeholder(R.drawable.pic_uap)

            // TextUtils.isEmpty is true for null and empty, so the !! only runs on a non-empty
            // imgUrl; otherwise an empty string is loaded, with pic_uap as placeholder and error
            // image.
            val url = if (TextUtils.isEmpty(followUser.imgUrl)) {
                ""
            } else
                ImageUrlCacheKey(followUser.imgUrl!!)

            Glide.with(binder.dataBinding.root)
                .load(url)
                .apply(options)
                .transform(CircleCrop())
                .into(idHead)
            // Reads the model's user, so an empty otherNameText shows the fallback name.
            idName.text = controller.getUserName(model.user)
        }

        private fun bindAddButtonBody(
            model: MineFriendItemBindingModel,
            binder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int
        ) {
            binder.dataBinding.root.setThrottleClickListener {
                ARouter.getInstance().build("/family/add").navigation()
                Unit
            }
            val idHead = binder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_head)
            val idName = binder.dataBinding.root.findViewById<TextView>(R.id.tv_name)

            val options = RequestOptions().error(R.drawable.icon_add)
                .placeholder(R.drawable.icon_add)

            Glide.with(binder.dataBinding.root)
                .load(R.drawable.icon_add)
                .apply(options)
                .transform(CircleCrop())
                .into(idHead)
            // Cleared so the add row shows only its icon.
            idName.text = ""
        }

        @JvmStatic
        fun bindFriendRow(followUser: FollowUserInfok, controller: MineFriendController, model: MineFriendItemBindingModel, binder: DataBindingEpoxyModel.DataBindingHolder, position: Int) = bindFriendRowBody(followUser, controller, model, binder, position)

        @JvmStatic
        fun bindAddButton(model: MineFriendItemBindingModel, binder: DataBindingEpoxyModel.DataBindingHolder, position: Int) = bindAddButtonBody(model, binder, position)
    }
}
