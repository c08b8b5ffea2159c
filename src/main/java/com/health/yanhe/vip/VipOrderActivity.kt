/*
 * Shows the two membership levels as swipeable cards and lets the user order or claim the selected
 * one. The intent extras fill the ownership flags first. Card data then loads by one of two paths:
 * refreshVipCards when the user is logged in and fetchVipCards otherwise, and loads again on retry
 * or on a login change. Scrolling, default selection and a successful fetch each write
 * selectedLevel and call updateLevelView, which restyles the page for that level. The pay button
 * reads selectedLevel and the ownership flags to choose between pay and createOrder, and a pay
 * status event with stats 0 closes the screen.
 */
package com.health.yanhe.vip

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhenew.databinding.VipOrderActivityBinding
import utils.AppHelper as UtilsAppHelper
import app.vip.ui.ItemKeyComparator
import app.vip.ui.VipCardObserver
import app.vip.ui.VipOrderObserver
import app.vip.ui.VipReceiveObserver
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.VipCreateOrderRequest
import com.health.yanhe.module.response.VipCardListRespond
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.controller.VipCardController
import com.itxca.spannablex.spannable
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.module.BasicResponse
import event.PayStatusEvent
import kotlinx.coroutines.launch
import logging.Logger3 as Logger
import model.SortItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2 as TitleBarHelper
import click.ViewClickHelper
import app.rx.ActivityTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@com.alibaba.android.arouter.facade.annotation.Route(path = "/vip/buy")
class VipOrderActivity : BaseActivity<VipOrderActivityBinding>(VipOrderActivityBinding::inflate) {
    /**
     * Assigned in onCreate before the list is wired up; the scroll listener and fetchVipCards both
     * use it, so neither may run earlier.
     */
    lateinit var controller: VipCardController
    /**
     * Filled from the intent by the generated injector; the initializer value stays when the extra
     * is absent.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "vip_level")
    @JvmField var vipLevel = 0
    /**
     * When true, the level-1 button claims through pay instead of creating an order, and the
     * level-1 price is shown as zero.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "vip_has_normal")
    @JvmField var hasNormal = false
    /**
     * Same role as hasNormal, but for level 2.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "vip_has_gold")
    @JvmField var hasGold = false
    /**
     * When true, a logged-in launch skips selectDefaultLevel.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "vip_from_mine")
    @JvmField var fromMine = false
    /**
     * Currently chosen level; every write shown here sets 1 or 2, and the pay click does nothing
     * for any other value.
     */
    var selectedLevel = 2
    /**
     * Price texts cached by fetchVipCards and shown by updateLevelView for a level the user does
     * not own; they stay empty until a fetch succeeds.
     */
    var goldPriceText = ""
    var normalPriceText = ""
    
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        // Paired with the unregister in onDestroy, so payStatus receives events only while this
        // screen exists.
        EventBus.getDefault().register(this)
        // Must run before anything reads vipLevel, hasNormal, hasGold or fromMine, because it
        // copies the intent extras into them.
        UtilsAppHelper.getInstance().autowire(this)
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(app.calendar.ViewClickHandler(this, 26))
        // The right-hand text button opens the /bpvip/code route.
        ViewClickHelper.bindClick(viewBinding.topBar.addRightTextButton("兑换", R.id.calendar_right_more), true) {
            UtilsAppHelper.getInstance().buildPostcard("/bpvip/code").navigation(this@VipOrderActivity)
        }
        viewBinding.topBar.setTitle("健康会员")
        TitleBarHelper.applyStyle(viewBinding.topBar.titleView)
        // Each level branches on ownership: an owned level goes to pay and any other to
        // createOrder, and each branch logs its own analytics event first.
        ViewClickHelper.bindClick(viewBinding.clPayBtn, true) {
            if (selectedLevel == 1) {
                if (hasNormal) {
                    MobclickAgent.onEvent(this@VipOrderActivity, "Health_023")
                    pay(this@VipOrderActivity)
                } else {
                    MobclickAgent.onEvent(this@VipOrderActivity, "Health_016")
                    createOrder(this@VipOrderActivity)
                }
            }
            if (selectedLevel == 2) {
                if (hasGold) {
                    MobclickAgent.onEvent(this@VipOrderActivity, "Health_025")
                    pay(this@VipOrderActivity)
                } else {
                    MobclickAgent.onEvent(this@VipOrderActivity, "Health_020")
                    createOrder(this@VipOrderActivity)
                }
            }
        }
        ViewClickHelper.bindClick(viewBinding.clFaq) {
            UtilsAppHelper.getInstance().buildPostcard("/web/webview")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", "https://help.app.example/#/FQA")
                .navigation()
        }
        ViewClickHelper.bindClick(viewBinding.clPrivate) {
            UtilsAppHelper.getInstance().buildPostcard("/web/webview")
                .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                .withString("EXTRA_URL", "https://help.app.example/#/vipAgreement")
                .navigation()
        }
        controller = VipCardController()
        controller.setDebugLoggingEnabled(false)
        viewBinding.rvVipCards.setController(controller)
        viewBinding.rvVipCards.setItemSpacingDp(12)
        // Keeps selectedLevel and the page styling in step with the card in view.
        viewBinding.rvVipCards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                Logger.tag("devtest")
                    .debug("positionstate $firstCompletelyVisibleItemPosition data ${controller.getCurrentData()} ")
                // Position 0 maps to level 1 and position 1 to level 2; while no card is fully
                // visible the call returns -1, and the selection stays unchanged.
                if (firstCompletelyVisibleItemPosition == 0) {
                    updateLevelView(1)
                    selectedLevel = 1
                }
                if (firstCompletelyVisibleItemPosition == 1) {
                    updateLevelView(2)
                    selectedLevel = 2
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Seeds the list with level 1 and level 2 items before any card data has loaded.
        controller.setData(
            listOf(
                SortItem(1, null, 0.0f, null, 30),
                SortItem(2, null, 0.0f, null, 30)
            )
        )
        viewBinding.stateLayout.retryIds = intArrayOf(R.id.btn_retry)
        // Retry repeats the same login-based choice that the initial load below makes.
        viewBinding.stateLayout.onRefresh {
            if (UserHelper.isLoggedIn()) {
                refreshVipCards(this@VipOrderActivity)
            } else {
                fetchVipCards()
            }
        }
        // Logged-in users get the zipped card and bind load; everyone else gets only the card
        // list.
        if (UserHelper.isLoggedIn()) {
            if (!fromMine) {
                selectDefaultLevel()
            }
            refreshVipCards(this)
        } else {
            fetchVipCards()
        }
        // Reloads the logged-in card data whenever the login flow, after the drop step, emits
        // true; any other value is only logged. The coroutine ends with the activity's lifecycle
        // scope.
        lifecycleScope.launch {
            val drop = UtilsAppHelper.drop(UserHelper.loginFlow, 1)
            UtilsAppHelper.collectWithTransform(drop) {
                Logger.tag("VIPPAY").debug("bp manger state login $it")
                if (it == true) {
                    refreshVipCards(this@VipOrderActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks registration before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payStatus(event: PayStatusEvent) {
        // Only stats 0 closes the screen; any other status leaves it open.
        if (event.stats == 0) {
            finish()
        }
    }

    /**
     * Sends selectedLevel as the order level, and VipOrderObserver handles the response on the
     * main thread.
     */
    private fun createOrder(activity: com.health.yanhe.vip.VipOrderActivity) {
        app.net.ApiClient.getApi().createVipOrder(VipCreateOrderRequest(activity.selectedLevel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VipOrderObserver(activity))
    }

    /**
     * Uses the same threading as createOrder, but for a level the user already holds, with
     * VipReceiveObserver handling the response.
     */
    private fun pay(activity: com.health.yanhe.vip.VipOrderActivity) {
        app.net.ApiClient.getApi().payOrder(activity.selectedLevel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VipReceiveObserver(activity))
    }

    /**
     * Shows loading and then zips the card list and bind responses through CallbackAdapter, so
     * VipCardObserver gets a value only after both requests have emitted. Errors go to
     * ErrorConsumer.
     */
    private fun refreshVipCards(activity: com.health.yanhe.vip.VipOrderActivity) {
        activity.viewBinding.stateLayout.showLoading()
        val vipCards = app.net.ApiClient.getApi().getVipCards()
        val bind = app.net.ApiClient.getApi().bind()
        Observable.zip(
            vipCards,
            bind,
            app.dispatch.CallbackAdapter(activity, 15)
        )
            .compose(ActivityTransformer(activity, false))
            .subscribe(VipCardObserver(activity, false), app.net.ErrorConsumer(activity, 1))
    }

    /**
     * Type 1 selects the normal assets and any other value selects the gold ones. An owned level
     * uses the Double 0.00, which prints as ¥0.0; otherwise the cached price text is used. The
     * button label switches on ownership in the same way.
     */
    fun updateLevelView(type: Int) {
        Logger.tag("VIPPAY").debug("currentSelect $type")
        val amount = if (type == 1) {
            if (hasNormal) {
                0.00
            } else {
                normalPriceText
            }
        } else {
            if (hasGold) {
                0.00
            } else {
                goldPriceText
            }
        }

        if (type == 1){
            viewBinding.tvPayButton.text = if (hasNormal) "立即领取" else "立即开通"
            Logger.tag("VIPPAY").debug("VIP_NORMAL ¥$amount")
            viewBinding.tvPrice.text = "¥${amount}"
        }else{
            viewBinding.tvPayButton.text = if (hasGold) "立即领取" else "立即开通"
            Logger.tag("VIPPAY").debug("VIP_GOLD ¥$amount")
            viewBinding.tvPrice.text = "¥${amount}"
        }
        // A two-line description whose first line takes the level's accent colour; the second line
        // keeps one shared colour.
        viewBinding.tvDescription.text =
            spannable {
                "7*24H（07:00-24:00）".span {
                    if (type == 1) {
                        color(Color.parseColor("#386BF5"))
                    } else {
                        color(Color.parseColor("#DBAE6D"))
                    }
                }
                newline()
                "3分钟内接诊，其它时段可能等待时间较长。".span {
                    color(Color.parseColor("#333333"))
                }
            }
        val bgTitle: Int = if (type == 1) {
            R.drawable.pic_title_normal
        } else {
            R.drawable.pic_title_gold
        }

        val bgLine: Int = if (type == 1) {
            R.drawable.shape_line_bg_4_blue
        } else {
            R.drawable.shape_line_bg_gold_4
        }
        viewBinding.ivDisease.setBackgroundResource(
            if (type == 1) R.drawable.icon_diseaseconsult2 else R.drawable.icon_diseaseconsult
        )
        viewBinding.ivMedication.setBackgroundResource(
            if (type == 1) R.drawable.icon_medicationconsult2 else R.drawable.icon_medicationconsult
        )
        viewBinding.ivCheckReport.setBackgroundResource(
            if (type == 1) R.drawable.icon_checkreport2 else R.drawable.icon_checkreport
        )
        viewBinding.ivChronicCare.setBackgroundResource(
            if (type == 1) R.drawable.icon_chroniccaremanagement2 else R.drawable.icon_chroniccaremanagement
        )

        viewBinding.ivTitle1.setBackgroundResource(bgTitle)
        viewBinding.ivTitle2.setBackgroundResource(bgTitle)
        viewBinding.ivTitle3.setBackgroundResource(bgTitle)
        viewBinding.ivLine1.setBackgroundResource(bgLine)
        viewBinding.ivLine2.setBackgroundResource(bgLine)
        viewBinding.ivLine3.setBackgroundResource(bgLine)
        viewBinding.ivLine4.setBackgroundResource(bgLine)
        viewBinding.ivLine5.setBackgroundResource(bgLine)
        viewBinding.ivServiceSupport.setBackgroundResource(if (type == 1) R.drawable.pic_servicesupport_small else R.drawable.icon_servicesupport_gold)
        // The mask is shown only for the gold level.
        viewBinding.ivNormalMask.visibility = if (type == 1) View.GONE else View.VISIBLE
        viewBinding.ivInterestForm.setBackgroundResource(
            if (type == 1) R.drawable.pic_interestform_normal else R.drawable.pic_interestform_gold
        )
    }

    fun fetchVipCards() {
        viewBinding.stateLayout.showLoading()
        // The path for users who are not logged in: it loads the card list alone, without the bind
        // call.
        app.net.ApiClient.getApi().getVipCards().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : com.zhpan.idea.net.common.ResponseObserver<BasicResponse>() {
            override fun onError(e: Throwable) {
                viewBinding.stateLayout.showError(null)
            }

            override fun onSuccess(response: BasicResponse) {
                // A null, data-less or unsuccessful response falls through to the error state
                // below.
                if (response != null && response.data != null && response.isSuccess) {
                    val jsonObject: VipCardListRespond =
                        app.helper.GsonHolder.gsonInstance.fromJson(
                            response.data,
                            VipCardListRespond::class.java
                        )
                    val sortedHistoryList = ArrayList<SortItem>()
                    // Keeps only ids 1 and 2 and caches each one's price text. For ids 2, 1 and 3,
                    // two items are built and id 3 is dropped.
                    for (vipCardListItem in jsonObject.getList()) {
                        if (vipCardListItem.id== 2){
                            goldPriceText = vipCardListItem.priceText
                            sortedHistoryList.add(SortItem(vipCardListItem.id, vipCardListItem.name,vipCardListItem.price,vipCardListItem.priceText,8))
                        }
                        if (vipCardListItem.id== 1){
                            normalPriceText = vipCardListItem.priceText
                            sortedHistoryList.add(SortItem(vipCardListItem.id, vipCardListItem.name,vipCardListItem.price,vipCardListItem.priceText,8))
                        }

                    }
                    val sortItemss = ArrayList<SortItem>()
                    // Copies each kept item with selected set to false, again keeping only types 1
                    // and 2.
                    for (modyfiedItem in sortedHistoryList) {
                        val sortItem: SortItem = modyfiedItem
                        if (sortItem.type== 2){
                            sortItemss.add(SortItem.withSelected(sortItem, false))
                        }
                        if (sortItem.type== 1){
                            sortItemss.add(SortItem.withSelected(sortItem, false))
                        }
                    }
                    // After sorting with ItemKeyComparator, the view resets to the first card and
                    // level 1, whatever was selected before.
                    controller.setData(sortItemss.sortedWith(
                        ItemKeyComparator()
                    ))
                    viewBinding.rvVipCards.scrollToPosition(0)
                    updateLevelView(1)
                    selectedLevel = 1
                    viewBinding.stateLayout.showContent()
                    return
                }
                viewBinding.stateLayout.showError(null)
            }
        })
    }

    /**
     * Owning gold picks level 2; otherwise level 1 is picked. The list then scrolls to the
     * matching card, position 0 or 1, and the page is restyled for that level.
     */
    fun selectDefaultLevel() {
        if (hasGold) {
            selectedLevel = 2
        } else if (hasNormal) {
            selectedLevel = 1
        }else{
            selectedLevel = 1
        }
        if (selectedLevel == 1) {
            viewBinding.rvVipCards.scrollToPosition(0)
            updateLevelView(1)
            selectedLevel = 1
        } else {
            viewBinding.rvVipCards.scrollToPosition(1)
            updateLevelView(2)
            selectedLevel = 2
        }
    }
}
