/*
 * Binds the contact row of the feedback form. It toggles the commit button from canCommit,
 * attaches a fresh text watcher whose reference is kept on the activity, and binds the commit
 * click.
 */
package com.health.yanhe.mine.feedback

import android.graphics.Color
import app.epoxy.models.FeedbackContactItemModel
import app.databinding.FeedbackContactItemBinding
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import epoxy.vip.VipCodeEditorActions

class ContactItemBinder(
    val activity: FeedBackActivity2,
) : x0_2 {
    override fun h(boundModel: u_2, holder: j_2.a_2, position: Int) {
        val model = boundModel as FeedbackContactItemModel
        val binding: FeedbackContactItemBinding = holder.a as FeedbackContactItemBinding
        // Enabled state and background colour both follow canCommit, so they always agree.
        binding.btnCommit.isEnabled = model.state.canCommit()
        binding.btnCommit.setBackgroundColor(
            Color.parseColor(
                if (model.state.canCommit()) "#ff386BF5" else "#ff6190FF"
            )
        )
        // The previous watcher is removed before a new one is added. Otherwise each rebind would
        // stack another watcher on the field and every edit would fire all of them.
        binding.etContact.removeTextChangedListener(activity.titleWatcher)
        binding.etContact.imeOptions = 6
        binding.etContact.setOnEditorActionListener(VipCodeEditorActions.INSTANCE);
        val watcher = FamilyAuthHost(activity);
        binding.etContact.addTextChangedListener(watcher)
        // This reference is stored so that the next bind can remove exactly this watcher.
        activity.titleWatcher = (watcher)
        j9.ViewClickHelper.setClickListener(binding.btnCommit, false, CommitClickAction(activity,model), 3)
    }

}
