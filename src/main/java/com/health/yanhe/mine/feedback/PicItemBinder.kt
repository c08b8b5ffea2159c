/*
 * Binds one thumbnail in the feedback picture list and wires its delete icon.
 */
package com.health.yanhe.mine.feedback

import android.content.Context
import app.epoxy.models.FeedbackPicItemModel
import app.databinding.FeedbackPicItemBinding
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.bumptech.glide.b_2

//上传image
class PicItemBinder(
    val activity: FeedBackActivity2,
) : x0_2 {
    override fun h(boundModel: u_2, holder: j_2.a_2, position: Int) {
        val model = boundModel as FeedbackPicItemModel
        val binding: FeedbackPicItemBinding = holder.a as FeedbackPicItemBinding
        val context: Context = binding.root.context
        //image
        val ivPic = binding.ivPic
        val path = model.pic.path
        // The image comes from the picture's stored path, using the row's own context rather than
        // the activity.
        b_2.f(context).g(path).z(ivPic)
        val ivDel = binding.ivDel
        // The delete action receives the model so it can tell which picture to remove.
        j9.ViewClickHelper.setClickListener(ivDel, false, DelPicClickAction(model,activity), 3)
    }

}
