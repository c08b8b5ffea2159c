package feedbackui

import android.view.View
import com.health.yanhe.mine.feedback.FeedBackActivity2

/** The picture sheet's cancel row: closes the sheet. */
class CancelClickListener(private val activity: FeedBackActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.bottomSheetDialog?.dismiss()
    }
}
