package zennevik

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/** The standard screen's guide button: opens the choice of guideline (/Health/standard_select). */
object ClickListeners {
    @JvmField
    val openGuide = View.OnClickListener { ARouter.getInstance().build("/Health/standard_select").navigation(it.context) }
}

/** The standard screen's reference button. The tree names no page for it, so a click opens nothing yet. */
object ReferenceClickListeners {
    @JvmField
    val openReference = View.OnClickListener { }
}

/** The standard screen's source line. The tree names no page for it, so a click opens nothing yet. */
object ExtraClickListeners {
    @JvmField
    val openSource = View.OnClickListener { }
}
