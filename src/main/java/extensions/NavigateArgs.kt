package extensions

import android.os.Bundle
import android.os.Parcelable

/** The key under which navigateArgs stores its value (Mavericks.KEY_ARG: a fragment view model builds its initial state from it); delegates.intent reads it back. */
const val NAVIGATE_ARG = "mavericks:arg"

/** Fragment arguments carrying this one value. */
fun Parcelable.navigateArgs(): Bundle = Bundle().apply { putParcelable(NAVIGATE_ARG, this@navigateArgs) }
