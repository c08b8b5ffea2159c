/*
 * Lays out the third-party home screen as three Epoxy models with the fixed ids 0, 1 and 2. The
 * first is a header with two areas that each open a web page. The second is a live header that
 * hosts a nested LastLiveController fed with the second data argument. The third is a tab block
 * that pairs a ViewPager of two fragments with a MagicIndicator. All wiring is done inside bind
 * callbacks, so click listeners, the nested controller, the pager adapter and the navigator are
 * made anew each time a model binds. The shown build code never reads the first or third data
 * argument.
 */
package com.health.yanhe.third.controller

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.common.base.util.AppContextHolder
import app.common.base.util.SPUtils
import app.main.epoxy.ThirdHeaderModel
import app.main.epoxy.ThirdLiveHeaderModel
import app.main.epoxy.ThirdTabsModel
import app.main.feature.third.ThirdClassFragment
import app.main.feature.third.ThirdInfoFragment
import app.main.feature.third.home.TabClickListener
import app.main.feature.third.home.ThirdSectionData
import b.q.a.b0
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed3EpoxyController
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.respond.LastTenLiveRespond
import com.polidea.rxandroidble2.internal.connection.ConnectionModule
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.util.ArrayList

/**
 * The fragment manager is kept only so the tab pager's adapter can be built with it during bind.
 */
class ThirdHomeController(val fragmentManager: FragmentManager) :
    Typed3EpoxyController<ThirdSectionData, LastTenLiveRespond, ThirdSectionData>() {

    override fun buildModels(
        data0: ThirdSectionData,
        data1: LastTenLiveRespond,
        data2: ThirdSectionData
    ) {

        // The fixed ids keep each of the three sections the same model across rebuilds, so Epoxy
        // rebinds it in place instead of replacing it.
        ThirdHeaderModel()
            .id(0)
            .bindClick { clickIt, h, _ ->

                val token = SPUtils.get(AppContextHolder.getContext(), "auth_token", "") as String

                // The token is read from shared preferences at bind time and put into the query
                // string. A token saved later reaches this link only after the header binds again.
                val jumpUrl = "https://203.0.113.10:8080/ac-health-user/third/getJumpUrl?platform=YH&point=AIAutognosis&token=${token}"

                val clAi = h.dataBinding.root.findViewById<ConstraintLayout>(R.id.cl_ai)
                val clAnwser = h.dataBinding.root.findViewById<ConstraintLayout>(R.id.cl_anwser)

                // Both areas open the same web route with the title taken from the page; only the
                // URL differs.
                clAi.setOnClickListener {
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString("EXTRA_URL", jumpUrl)
                        .navigation(h.dataBinding.root.context)
                }

                clAnwser.setOnClickListener {
                    ARouter.getInstance().build("/web/webview")
                        .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                        .withString(
                            "EXTRA_URL",
                            "https://robot-lib-achieve.zuoshouyisheng.com/?app_id=YOUR_APP_ID"
                        )
                        .navigation(h.dataBinding.root.context)
                }

            }
            .addTo(this)

        // The data1 captured here is the live list passed to this build, so each rebuild hands the
        // nested list fresh data.
        ThirdLiveHeaderModel()
            .id(1)
            .bindClick { clickIt, h, _ ->

                // the model's root view is a nested list of recent lives
                val lastLiveController = LastLiveController()
                lastLiveController.setDebugLoggingEnabled(false)
                // The cast expects the model's root view to be an EpoxyRecyclerView; any other
                // root layout would throw a ClassCastException here.
                val epoxyRecyclerView = h.dataBinding.root as EpoxyRecyclerView
                epoxyRecyclerView.setController(lastLiveController)
                epoxyRecyclerView.setItemSpacingPx(
                    AutoSizeUtils.dp2px(h.dataBinding.root.context, 10f)
                )

                // setData makes the nested controller build its rows, one per live, with 10dp
                // turned into pixels as the gap between items.
                lastLiveController.setData(data1)

            }
            .addTo(this)

        ThirdTabsModel()
            .id(2)
            .bindClick { clickIt, view, _ ->

                val tabTitleList = ArrayList<String>()

                val context = view.dataBinding.root.context

                val thirdMagicIndicator = view.dataBinding.root.findViewById<MagicIndicator>(R.id.third_tab)

                val thirdViewPage = view.dataBinding.root.findViewById<ViewPager>(R.id.third_vp)

                // New fragment instances are made on every bind of the tab block.
                val fragments = ArrayList<Fragment>()

                fragments.add(ThirdInfoFragment())

                fragments.add(ThirdClassFragment())

                // The titles are added in the same order as the fragments, so index 0 is the info
                // page and index 1 the class page in both the pager and the indicator.
                tabTitleList.add(context.getString(R.string.third_info_title))
                tabTitleList.add(context.getString(R.string.third_class_title))

                // The adapter returns pages and titles by position from the two parallel lists
                // built above.
                thirdViewPage.adapter = object : b0(
                    fragmentManager, 0
                ) {
                    override fun a(position: Int): Fragment {
                        return fragments[position]
                    }

                    // The page count is the size of the fragment list, which is 2 here and equal
                    // to the title count.
                    override fun getCount(): Int {
                        return fragments.size
                    }

                    override fun getPageTitle(position: Int): CharSequence? {
                        return tabTitleList[position]
                    }

                    override fun destroyItem(
                        container: ViewGroup, position: Int, obj: Any
                    ) {
                        super.destroyItem(container, position, obj)
                    }

                }

                // The navigator asks its adapter for one title view per tab and one indicator for
                // the whole strip.
                val commonNavigator = CommonNavigator(context)
                commonNavigator.adapter = object : CommonNavigatorAdapter() {

                    override fun getIndicator(context: Context): IPagerIndicator {
                        val indicator = LinePagerIndicator(context)
                        indicator.mode = 1
                        indicator.setColors(Color.parseColor("#386BF5"))
                        return indicator
                    }

                    // This count comes from the title list. It must equal the pager's page count
                    // so that every tab has a page to point to.
                    override fun getCount(): Int {
                        return tabTitleList.size
                    }

                    // Selected and normal colours are set so the title can shift between them
                    // while pages are swiped.
                    override fun getTitleView(titleContext: Context, index: Int): IPagerTitleView {
                        val commonPagerTitleView = ColorTransitionPagerTitleView(titleContext)

                        commonPagerTitleView.setSelectedColor(
                            titleContext.getColor(R.color.color_ff333333)
                        )
                        commonPagerTitleView.setNormalColor(
                            titleContext.getColor(R.color.color_FF666666)
                        )
                        commonPagerTitleView.text = tabTitleList[index]
                        // The size is given in pixels because dp2px has already turned 18dp into
                        // pixels for this screen.
                        commonPagerTitleView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            AutoSizeUtils.dp2px(titleContext, 18f).toFloat()
                        )
                        // Each title gets its own listener that holds the pager and that title's
                        // index.
                        commonPagerTitleView.setOnClickListener(
                            TabClickListener(
                                thirdViewPage, index
                            )
                        )
                        return commonPagerTitleView
                    }

                }
                thirdMagicIndicator.navigator = commonNavigator
                // keeps the indicator in sync with the pager
                thirdViewPage.clearOnPageChangeListeners()
                // Because the pager's listeners are cleared just above, each bind leaves only the
                // one listener added here, not a stack of them from earlier binds.
                thirdViewPage.addOnPageChangeListener(ConnectionModule.d(thirdMagicIndicator))

            }
            .addTo(this)

    }
}
