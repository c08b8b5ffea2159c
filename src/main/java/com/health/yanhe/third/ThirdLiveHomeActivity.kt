package com.health.yanhe.third

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.statelayout.StateLayout
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.ClassTagRespond
import com.health.yanhe.third.widget.CommonNavigator
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.ThirdBasicResponse
import databinding.ThirdClassHomeActivityBinding
import app.net.ApiClient
import app.third.home.AccessTokenHelper
import app.third.home.LiveHomePagerAdapter
import app.third.home.LiveTitleAdapter

/**
 * titles and fragments are filled together in the same loop, so index i in one always matches
 * index i in the other.
 */
class ThirdLiveHomeActivity : BaseActivity<ThirdClassHomeActivityBinding>(ThirdClassHomeActivityBinding::inflate) {

    val titles = arrayListOf<String>()
    var fragments = arrayListOf<Fragment>()

    fun getVideoTag() {
        ApiClient.getApi().getClassTags()
                .subscribeOn(gl.a_2.c)
                .observeOn(ak.a_2.a())
                .subscribe(object : ResponseObserver() {
                    override fun onSuccess(apiResponse: Any?) {
                        val basicResponse = apiResponse as ThirdBasicResponse
                        // An expired token is refreshed and the whole tag request is sent again.
                        // If the refresh fails, the same k(null) state is shown as for the other
                        // failures.
                        if (basicResponse.tokenExpire()) {
                            AccessTokenHelper.fetcher.refreshToken({
                                getVideoTag()
                            }, {
                                binding.classTagStateLayout?.k(null)
                            })
                        } else if (basicResponse.code != 200) {
                            binding.classTagStateLayout?.k(null)
                        } else if (basicResponse.data != null) {
                            binding.classTagStateLayout?.let { StateLayout.j(it) }
                            (basicResponse.data as ClassTagRespond).apply {
                                // Both lists are cleared first because a retry or a post-refresh
                                // request runs this again. Without it, tabs would be appended
                                // twice.
                                fragments.clear()
                                titles.clear()
                                for (element in this) {
                                    fragments.add(ThirdClassDetailListFragment.newInstance(element))
                                    titles.add(element.zoneName)
                                }
                            }
                            binding.viewPager.run {
                                setNoScroll(true)
                                // With DEFAULT_INDEX at 0, this keeps 3 offscreen pages.
                                offscreenPageLimit = DEFAULT_INDEX + 3
                                setAdapter(LiveHomePagerAdapter(this@ThirdLiveHomeActivity, supportFragmentManager))
                                val commonNavigator = CommonNavigator(this@ThirdLiveHomeActivity)
                                commonNavigator.setAdapter(LiveTitleAdapter(this@ThirdLiveHomeActivity, binding))
                                binding.tabIndicator.setNavigator(commonNavigator)
                                // The indicator is linked to the pager only after both have their
                                // adapters.
                                bn.c_2.a(binding.tabIndicator, binding.viewPager)
                            }
                        } else {
                            // A 200 response with null data is shown the same way as an error.
                            binding.classTagStateLayout?.k(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.classTagStateLayout?.k(null)
                    }
                })
    }

    companion object {

        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getVideoTag()

        binding.topBar.e(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
                .setOnClickListener { finish() }
        binding.topBar.m("健康讲座")

        binding.classTagStateLayout.apply {
            // Only btn_retry is registered, and its handler d sends the tag request again.
            this.b = intArrayOf(R.id.btn_retry)
            this.d = {
                getVideoTag()
            }
            StateLayout.l(this, null, false, 7)
        }
    }
}
