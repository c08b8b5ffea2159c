// Stand-in for the medusalib fragment navigator (not served by any registry): the members the app
// calls. One stack a tab; a fragment pushed with a group name can be cleared by that name.
package com.trendyol.medusalib.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.trendyol.medusalib.navigator.transaction.TransactionType

interface Navigator {
    interface NavigatorListener {
        fun onTabChanged(tabIndex: Int) {}
    }
}

class NavigatorConfiguration(
    val initialTabIndex: Int = 0,
    val alwaysExitFromInitial: Boolean = false,
    val defaultNavigatorTransaction: TransactionType = TransactionType.SHOW_HIDE,
)

class MultipleStackNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val rootFragmentProviders: List<() -> Fragment>,
    private val navigatorListener: Navigator.NavigatorListener? = null,
    private val navigatorConfiguration: NavigatorConfiguration = NavigatorConfiguration(),
) : Navigator {

    private class Entry(val tag: String, val group: String?)

    private var tabIndex = navigatorConfiguration.initialTabIndex
    private val stacks = rootFragmentProviders.map { ArrayList<Entry>() }
    private var counter = 0
    private val currentFragment = MutableLiveData<Fragment?>()

    fun initialize(savedState: Bundle?) {
        val saved = savedState?.getStringArrayList(KEY_TAGS)
        if (saved != null) {
            tabIndex = savedState.getInt(KEY_TAB)
            val groups = savedState.getStringArrayList(KEY_GROUPS)!!
            saved.forEachIndexed { i, tag -> stacks[tabIndex].add(Entry(tag, groups[i].ifEmpty { null })) }
            counter = saved.size
        } else {
            push(rootFragmentProviders[tabIndex](), null)
        }
        publish()
        navigatorListener?.onTabChanged(tabIndex)
    }

    /**
     * Only the current tab's stack of tags and groups is saved and restored, and its fragments are
     * found again by tag. medusalib keeps every tab's stack.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_TAB, tabIndex)
        outState.putStringArrayList(KEY_TAGS, ArrayList(stacks[tabIndex].map { it.tag }))
        outState.putStringArrayList(KEY_GROUPS, ArrayList(stacks[tabIndex].map { it.group.orEmpty() }))
    }

    fun start(fragment: Fragment) = start(fragment, null)

    fun start(fragment: Fragment, fragmentGroup: String?) {
        push(fragment, fragmentGroup)
        publish()
    }

    fun canGoBack(): Boolean = stacks[tabIndex].size > 1

    fun goBack() {
        if (!canGoBack()) return
        val top = stacks[tabIndex].removeAt(stacks[tabIndex].size - 1)
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(top.tag)?.let { transaction.remove(it) }
        fragmentManager.findFragmentByTag(stacks[tabIndex].last().tag)?.let { transaction.show(it) }
        transaction.commitNow()
        publish()
    }

    /** Removes every fragment started with [fragmentGroup]; the root stays. */
    fun clearGroup(fragmentGroup: String) {
        val stack = stacks[tabIndex]
        val removed = stack.drop(1).filter { it.group == fragmentGroup }
        if (removed.isEmpty()) return
        stack.removeAll(removed)
        val transaction = fragmentManager.beginTransaction()
        removed.forEach { e -> fragmentManager.findFragmentByTag(e.tag)?.let { transaction.remove(it) } }
        fragmentManager.findFragmentByTag(stack.last().tag)?.let { transaction.show(it) }
        transaction.commitNow()
        publish()
    }

    fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentByTag(stacks[tabIndex].lastOrNull()?.tag)

    fun observeCurrentFragment(owner: LifecycleOwner, observer: (Fragment?) -> Unit) {
        currentFragment.observe(owner, Observer { observer(it) })
    }

    private fun push(fragment: Fragment, group: String?) {
        val tag = "medusa_${tabIndex}_${counter++}"
        val transaction = fragmentManager.beginTransaction()
        // The previous fragment is always hidden, whatever defaultNavigatorTransaction says.
        // medusalib detaches it instead when the configuration asks for ATTACH_DETACH.
        getCurrentFragment()?.let { transaction.hide(it) }
        transaction.add(containerId, fragment, tag).commitNow()
        stacks[tabIndex].add(Entry(tag, group))
    }

    private fun publish() {
        currentFragment.value = getCurrentFragment()
    }

    private companion object {
        const val KEY_TAB = "medusa_tab"
        const val KEY_TAGS = "medusa_tags"
        const val KEY_GROUPS = "medusa_groups"
    }
}
