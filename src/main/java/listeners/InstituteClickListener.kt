package listeners

import android.view.View

/**
 * The weight screen's source line (the institute the BMI levels come from). No page for it is
 * named anywhere, so a tap does nothing.
 */
class InstituteClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {}

    companion object {
        @JvmField
        val instance = InstituteClickListener()
    }
}
