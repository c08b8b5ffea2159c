package ui2

import android.view.View
import com.health.yanhe.doctornew.R

/** Gives a detail page's section the card look: white with rounded corners. */
fun initStyle(view: View) {
    view.setBackgroundResource(R.drawable.shape_bg_white_8)
}
