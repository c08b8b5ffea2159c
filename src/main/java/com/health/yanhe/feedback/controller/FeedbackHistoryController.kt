package com.health.yanhe.feedback.controller

import android.widget.TextView
import app.calendar.ClickDispatcher
import app.epoxy.models.FeedbackHistoryRvItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.health.yanhe.doctornew.R
import viewmodel.FeedbackHistoryViewModel

/** The feedback history list: one feedback_history_rv_item a feedback, newest first as the server answers. */
class FeedbackHistoryController(val viewModel: FeedbackHistoryViewModel) : TypedEpoxyController<List<FeedBackHistoryItem?>>() {

    override fun buildModels(data: List<FeedBackHistoryItem?>?) {
        data?.filterNotNull()?.forEach { item ->
            val model = FeedbackHistoryRvItemModel()
            model.id(item.id)
            model.withInfo(item)
            model.withDefaultBoundListener()
            model.withClickListener(ClickDispatcher(item, 12))
            add(model)
        }
    }

    companion object {
        /** Shows whether the service has answered the feedback (status 1) or it still waits. */
        @JvmStatic
        fun bindItem(model: FeedbackHistoryRvItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
            val status = holder.dataBinding.root.findViewById<TextView>(R.id.tv_status)
            status.setText(if (model.info?.status == 1) R.string.feedback_replied else R.string.feedback_waiting)
        }
    }
}
