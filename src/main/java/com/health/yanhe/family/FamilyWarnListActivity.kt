/*
 * Shows warning history lists as one tab per followed user, with a leading tab built from an empty
 * FollowUserInfok. onCreate injects the route arguments userInfoList and userId. A missing or
 * empty list shows the empty state. Otherwise initViewPager builds a FamilyWarnListFragment and a
 * title for each tab, wires the pager to the MagicIndicator navigator, and moves to the tab of the
 * requested user. Closing the screen posts RefreshMineFamily on the EventBus when notifyOnDestroy
 * is set.
 */
package com.health.yanhe.family

import app.family.WarnListPagerAdapter
import app.family.WarnTabAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.newbase.BaseActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.health.yanhenew.databinding.ThirdInfoHomeActivityBinding
import event.RefreshMineFamily
import logging.Logger3
import com.alibaba.android.arouter.launcher.ARouter
import titlebar.TitleBarHelper2 as TitleBarHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper

@Route(path = "/family/warn_history")
class FamilyWarnListActivity : BaseActivity<ThirdInfoHomeActivityBinding>(ThirdInfoHomeActivityBinding::inflate, false) {

    @JvmField
    @Autowired(name = "userInfoList")
    var userInfoList: ArrayList<FollowUserInfok> ?= null

    @JvmField
    @Autowired(name = "userId")
    var userId: Long= -1L

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * titles and fragments are parallel lists: entry i of each belongs to pager page i.
     */
    val titles = arrayListOf<String>()

    var fragments = arrayListOf<Fragment>()

    /**
     * Only read in onDestroy; when true, closing this screen posts RefreshMineFamily.
     */
    var notifyOnDestroy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields from the route extras. It must run before they are read
        // below, or they keep null and -1.
        ARouter.getInstance().inject(this)
        Logger3.tag(logTag).log("userInfoList ${userInfoList?.joinToString(separator = "\n") { it.toString() }}")
        Logger3.tag(logTag).log("userId $userId")
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }
        viewBinding.topBar.setTitle(getString(R.string.FA0107))
        TitleBarHelper.instance.applyTitleStyle(viewBinding.topBar.titleView)

        with(viewBinding) {
            infoTagStateLayout.apply {
                retryIds = intArrayOf(R.id.btn_retry)
                onRefresh { }
            }
            if (userInfoList.isNullOrEmpty()) {
                infoTagStateLayout.showEmpty()
            } else {
                infoTagStateLayout.showContent()
                // The non-null assertion holds because isNullOrEmpty has already sent null to the
                // empty branch.
                initViewPager(userInfoList!!)
            }
        }
    }
    private fun initViewPager(list: ArrayList<FollowUserInfok>) {
        // Page 0 is the tab built from a default FollowUserInfok. If userId matches the second
        // entry with a userId above zero, initialPage becomes 2.
        var initialPage = 0
        // Cleared first so that a second call rebuilds the tabs instead of appending duplicates.
        fragments.clear()
        titles.clear()
        if (list.isNotEmpty()) {
            // Uses the same userId > 0 filter as the loop below, so index + 1 matches the page
            // that loop adds. If several entries match, the last one wins.
            list.filter { it.userId > 0 }.forEachIndexed { index, followUserInfok ->
                // member tabs come after the first tab
                if (userId != -1L && userId == followUserInfok.userId) initialPage = index + 1
            }
            fragments.add(FamilyWarnListFragment.getWarnListFragmentInstance(FollowUserInfok()))
            titles.add(getString(R.string.FA0108))
        }
        list.filter { it.userId > 0 }.forEach {
            fragments.add(FamilyWarnListFragment.getWarnListFragmentInstance(it))
            // Falls back to the FA0105 text followed by the id when the name is empty; for
            // example, userId 42 gives that text followed by 42.
            titles.add (
                    it.otherNameText.ifEmpty {
                        "${getString(R.string.FA0105)}${it.userId}"
                    })
        }
        viewBinding.apply {
            with(viewPager) {
                setNoScroll(true)
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them.
                offscreenPageLimit = 3
                adapter = WarnListPagerAdapter(this@FamilyWarnListActivity, supportFragmentManager)
            }
            indicator.navigator = CommonNavigator(this@FamilyWarnListActivity).apply {
                adapter = WarnTabAdapter(this@FamilyWarnListActivity, this@FamilyWarnListActivity.viewBinding) //给导航设置适配器
            }
            // Links the indicator with the pager so that tab selection and page changes follow
            // each other.
            ViewPagerHelper.bind(indicator, viewPager)
            // Page 0 is already shown once the adapter is set, so the jump is made only for
            // another page.
            initialPage.takeIf { it != DEFAULT_INDEX }?.let {
                viewPager.setCurrentItem(it, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (notifyOnDestroy) EventBus.getDefault().post(RefreshMineFamily())
    }

    override fun invalidate() {}
}
