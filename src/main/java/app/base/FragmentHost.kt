package app.base

import com.trello.rxlifecycle2.components.support.RxFragment

/** The app's base fragment: emits its lifecycle events, so requests can end with the fragment. */
open class FragmentHost : RxFragment()
