package com.health.yanhe.family.controller

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import clicks.vibrateClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.respond.MessageRespond
import image.loadImage
import java.text.SimpleDateFormat
import app.epoxy.models.ApplyMessageModel
import app.epoxy.models.FamilyMessageItemBindingModel
import text.formatEmail
import text.formatMobile

class MsgHistoryController(var onItemClick: OnItemClickListener? = null) :
    TypedEpoxyController<List<MessageRespond>>() {
    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    @SuppressLint("SetTextI18n")
    override fun buildModels(data: List<MessageRespond>) {
        for (message in data) {
            // Health data apply messages (100, 101, 102) carry agree / refuse buttons
            if ("100" == message.msgType || "101" == message.msgType || "102" == message.msgType) {
                add(ApplyMessageModel().id(message.msgId).message(message)
                    .clickListener { model, holder, position ->
                        val tvName = holder.dataBinding.root.findViewById<TextView>(R.id.tv_name)
                        val tvTime = holder.dataBinding.root.findViewById<TextView>(R.id.tv_time)
                        val btnGroup = holder.dataBinding.root.findViewById<Group>(R.id.btn_group)
                        val tvMessage = holder.dataBinding.root.findViewById<TextView>(R.id.tv_message)
                        val ivHead = holder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_head)
                        val btnDisagree = holder.dataBinding.root.findViewById<TextView>(R.id.btn_disagree)
                        val btnAgree = holder.dataBinding.root.findViewById<TextView>(R.id.btn_agree)
                        val ivDelete =
                            holder.dataBinding.root.findViewById<AppCompatImageButton>(R.id.iv_delete)
                        ivDelete.vibrateClickListener {
                            onItemClick?.onRowClick(model.item())
                        }
                        tvName.text = getName(model.item())
                        loadImage(
                            holder.dataBinding.root.context,
                            model.item().imgUrl,
                            ivHead
                        )
                        tvTime.text = "" + simpleDateFormat.format(
                            model.item().msgTime.toLong()
                        )
                        tvMessage.setText(R.string.apply_health_data)
                        if ("100" == message.msgType) {
                            btnGroup.isVisible = true
                            btnDisagree.isVisible = true
                            btnDisagree.setText(R.string.refuse_apply)
                            btnDisagree.setTextColor(holder.dataBinding.root.context.resources.getColor(R.color.white))
                            btnDisagree.setBackgroundResource(R.drawable.btn_gray_16)
                            btnAgree.isVisible = true
                            btnAgree.vibrateClickListener {
                                onItemClick?.onAgree(model.item())
                            }
                            btnDisagree.vibrateClickListener {
                                onItemClick?.onRefuse(model.item())
                            }
                        }
                        if ("101" == message.msgType) {
                            btnDisagree.setOnClickListener(null)
                            btnDisagree.isVisible = true
                            btnDisagree.setText(R.string.agreed)
                            btnDisagree.setBackgroundResource(R.drawable.btn_white)
                            btnDisagree.setTextColor(holder.dataBinding.root.context.resources.getColor(R.color.color_ff444444))
                            btnAgree.isVisible = false
                        }
                        if ("102" == message.msgType) {
                            btnDisagree.setOnClickListener(null)
                            btnDisagree.setText(R.string.refused)
                            btnDisagree.setBackgroundResource(R.drawable.btn_white)
                            btnDisagree.setTextColor(holder.dataBinding.root.context.resources.getColor(R.color.color_ff444444))
                            btnDisagree.isVisible = true
                            btnAgree.isVisible = false
                        }
                    })
            } else {
                add(FamilyMessageItemBindingModel().id(message.msgId).message(message)
                    .clickListener { model, holder, position ->
                        val tvName = holder.dataBinding.root.findViewById<TextView>(R.id.tv_name)
                        val tvTime = holder.dataBinding.root.findViewById<TextView>(R.id.tv_time)
                        val tvMessage = holder.dataBinding.root.findViewById<TextView>(R.id.tv_message)
                        val ivHead = holder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_head)
                        tvName.text = getName(model.item())
                        val ivDelete =
                            holder.dataBinding.root.findViewById<AppCompatImageButton>(R.id.iv_delete)
                        ivDelete.vibrateClickListener {
                            onItemClick?.onRowClick(model.item())
                        }
                        loadImage(
                            holder.dataBinding.root.context,
                            model.item().imgUrl,
                            ivHead
                        )
                        tvTime.text = "" + simpleDateFormat.format(
                            model.item().msgTime.toLong()
                        )

                        when (model.item().msgType) {
                            "103" -> {
                                tvMessage.setText(R.string.refuse_follow)
                            }
                            "104" -> {
                                tvMessage.setText(R.string.agree_follow_request)
                            }
                            "105" -> {
                                tvMessage.setText(R.string.refuse_follow_request)
                            }
                            "106" -> {
                                tvMessage.setText(R.string.cancel_follow)
                            }
                        }
                    })
            }
        }

    }

    fun getName(followUserInfo: MessageRespond): String {
        return if (!TextUtils.isEmpty(followUserInfo.nickName)) {
            followUserInfo.nickName!!
        } else if (!TextUtils.isEmpty(followUserInfo.mobile)) {
            (followUserInfo.mobile ?: "").formatMobile()
        } else if (!TextUtils.isEmpty(followUserInfo.email)) {
            (followUserInfo.email ?: "").formatEmail()
        } else ""
    }

    interface OnItemClickListener {
        fun onRowClick(data: MessageRespond?)
        fun onAgree(data: MessageRespond)
        fun onRefuse(data: MessageRespond)
    }

}
