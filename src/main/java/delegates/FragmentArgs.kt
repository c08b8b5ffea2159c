package delegates

import androidx.fragment.app.Fragment
import extensions.NAVIGATE_ARG

/** Reads back, on first use, the value that navigateArgs put in the fragment's arguments. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.intent(): Lazy<T> = lazy { requireArguments().get(NAVIGATE_ARG) as T }
