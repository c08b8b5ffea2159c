/*
 * Shows a tabbed list of class zones: it requests the tag list off the main thread, then on the
 * main thread turns each returned entry into one detail-list fragment and one tab title. It then
 * wires the pager and the tab indicator to them. A state layout switches between loading, error
 * and content views. The request starts in onCreate and runs again on retry or after a token
 * refresh.
 */
package com.health.yanhe.third

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.ClassTagRespond
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.ThirdBasicResponse
import databinding.ThirdClassHomeActivityBinding
import app.net.ApiClient
import app.third.home.LiveHomePagerAdapter
import app.third.home.LiveTitleAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.ViewPagerHelper

class ThirdLiveHomeActivity : BaseActivity<ThirdClassHomeActivityBinding>(ThirdClassHomeActivityBinding::inflate) {

    /**
     * Filled in step with fragments, so the title at index i labels the fragment at index i; both
     * lists are cleared before each refill.
     */
    val titles = arrayListOf<String>()
    var fragments = arrayListOf<Fragment>()

    /**
     * Every failure path ends in the error view rather than leaving the loading view, including an
     * expired token whose recovery fails.
     */
    fun getVideoTag() {
        ApiClient.getApi().getTagList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(apiResponse: Any?) {
                        val basicResponse = apiResponse as ThirdBasicResponse<*>
                        // Token expiry is checked before the code, so an expired-token response
                        // goes through recovery even when its code is not 200.
                        if (basicResponse.tokenExpire()) {
                            ThirdFragment1.withTokenCheck({
                                // The success callback of the token check reissues this whole
                                // request.
                                getVideoTag()
                            }, {
                                viewBinding.classTagStateLayout.showError()
                            })
                        } else if (basicResponse.code != 200) {
                            viewBinding.classTagStateLayout.showError()
                        } else if (basicResponse.data != null) {
                            viewBinding.classTagStateLayout.showContent()
                            (basicResponse.data as ClassTagRespond).apply {
                                fragments.clear()
                                titles.clear()
                                for (element in this) {
                                    fragments.add(ThirdClassDetailListFragment.newInstance(element))
                                    titles.add(element.zoneName)
                                }
                            }
                            viewBinding.viewPager.run {
                                setNoScroll(true)
                                // DEFAULT_INDEX is 0, so 0 + 3 keeps three pages alive on each
                                // side of the current one.
                                offscreenPageLimit = DEFAULT_INDEX + 3
                                // Both adapters receive the activity itself, through which the
                                // lists filled above are reachable.
                                setAdapter(LiveHomePagerAdapter(this@ThirdLiveHomeActivity, supportFragmentManager))
                                val commonNavigator = CommonNavigator(this@ThirdLiveHomeActivity)
                                commonNavigator.adapter = LiveTitleAdapter(this@ThirdLiveHomeActivity, viewBinding)
                                viewBinding.tabIndicator.navigator = commonNavigator
                                ViewPagerHelper.bind(viewBinding.tabIndicator, viewBinding.viewPager)
                            }
                        } else {
                            viewBinding.classTagStateLayout.showError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        viewBinding.classTagStateLayout.showError()
                    }
                })
    }

    companion object {

        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The response arrives through the main-thread scheduler after onCreate returns, so
        // showLoading below runs first and is then replaced by content or error.
        getVideoTag()

        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
                .setOnClickListener { finish() }
        viewBinding.topBar.setTitle("健康讲座")

        viewBinding.classTagStateLayout.apply {
            retryIds = intArrayOf(R.id.btn_retry)
            onRefresh {
                getVideoTag()
            }
            showLoading()
        }
    }
}
