/*
 * Fills one feedback history row from the variables that setVariable routes here: info supplies
 * the text and send time, and clickListener goes on the whole row.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.controller.FeedBackHistoryItem
import java.text.SimpleDateFormat
import java.util.Date

/** Binding of layout/feedback_history_rv_item.xml: a feedback's text and when it was sent; a click opens its chat. */
class FeedbackHistoryRvItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvContent: TextView = root.findViewById(R.id.tv_content)
    val tvTime: TextView = root.findViewById(R.id.tv_time)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.clickListener -> root.setOnClickListener(value as View.OnClickListener?)
            BR.info -> {
                // A null item leaves both labels as they were but still reports the variable as
                // handled.
                val item = value as FeedBackHistoryItem? ?: return true
                tvContent.text = item.content ?: ""
                // createTime is read as milliseconds since the epoch and printed in the device's
                // default locale and time zone as year/month/day and hours:minutes on a 24-hour
                // clock.
                tvTime.text = SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(item.createTime))
            }
            else -> return false
        }
        return true
    }
}
