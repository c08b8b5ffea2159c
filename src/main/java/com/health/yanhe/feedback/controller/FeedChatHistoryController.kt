package com.health.yanhe.feedback.controller

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.health.yanhe.doctornew.R

/** A feedback's conversation, oldest first: one feed_chat_item a message. */
class FeedChatHistoryController : TypedEpoxyController<List<FeedBackChatHistoryItem?>>() {
    override fun buildModels(data: List<FeedBackChatHistoryItem?>?) {
        data?.filterNotNull()?.forEachIndexed { index, item -> add(FeedChatItemModel(item).id(index)) }
    }
}

/** A message: its time over its text, the user's own on the right, the service's replies on the left. */
class FeedChatItemModel(private val item: FeedBackChatHistoryItem) : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.feed_chat_item

    override fun bind(view: View) {
        (view as LinearLayout).gravity = if (item.reply) Gravity.START else Gravity.END
        view.findViewById<TextView>(R.id.tv_time).text = item.tsText
        view.findViewById<TextView>(R.id.tv_content).text = item.content
    }

    override fun equals(other: Any?) = other is FeedChatItemModel && super.equals(other) && item == other.item

    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}
