/*
 * Holds a fragment, its tag and an optional transition animation type together.
 */
package app.fragment

import androidx.fragment.app.Fragment
import com.trendyol.medusalib.navigator.transitionanimation.TransitionAnimationType

data class FragmentData(val fragment: Fragment, val fragmentTag: String, val transitionAnimation: TransitionAnimationType?)
