package report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.health.yanhe.mine.PeopleInfoActivity

/** The report start dialog's "complete your profile" button: opens the profile screen. */
class ReportSubmitClickListener(private val context: Context, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(context, PeopleInfoActivity::class.java))
    }
}
