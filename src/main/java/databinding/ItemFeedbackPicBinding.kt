/*
 * Holds a feedback picture row: bind sets the delete listener, keeps the picture and calls
 * changed(); draw loads the kept picture's url into ivPic, centre-cropped, with Glide.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R
import feedbackui.FeedBackPic

/** Binding of layout/item_feedback_pic.xml: the picture and its delete button. */
class ItemFeedbackPicBinding(component: DataBindingComponent?, root: View) : FeedbackRowBinding(component, root) {
    val ivPic: ImageView = root.findViewById(R.id.iv_pic)
    val ivDel: View = root.findViewById(R.id.iv_del)
    private var pic: FeedBackPic? = null

    fun bind(pic: FeedBackPic?, onDelClick: View.OnClickListener?) {
        ivDel.setOnClickListener(onDelClick)
        this.pic = pic
        changed()
    }

    override fun draw() {
        // With a null picture nothing is loaded, so ivPic keeps whatever it showed before.
        pic?.let { Glide.with(ivPic).load(it.url).centerCrop().into(ivPic) }
    }
}
