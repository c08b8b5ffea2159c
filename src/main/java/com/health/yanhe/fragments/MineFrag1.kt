/*
 * Drives the "mine" profile screen: onCreateView inflates the binding, wires each row to an
 * ARouter route or an activity, and starts observing user data, login changes and EventBus events.
 * User updates from App.getInstance().userLive pass through bindUserInfo, which fills the VIP
 * card, the name views and the avatars. The follower list reaches MineFriendController either from
 * getFollower's network call or from RefreshFamilyList events. The fragment registers with
 * EventBus before controller and the badges are created, so the handlers that touch them depend on
 * events arriving after onCreateView returns. onDestroyView undoes the registration and disposes
 * the permission subscription.
 */
package com.health.yanhe.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import apputil.AppHelper
import app.base.FragmentHost
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.drake.net.Get
import com.google.android.material.appbar.AppBarLayout
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.controller.MineFriendController
import com.health.yanhe.fragments.viewmodel.MineViewModel
import com.health.yanhe.goal.GoalSettingActivity
import com.health.yanhe.mine.MineSettingActivity
import com.health.yanhe.mine.PeopleInfoActivity
import com.health.yanhe.mine.feedback.FeedBackActivity2
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.net.api.respond.FollowUserInfoList
import com.health.yanhe.user.UserHelper
import com.itxca.spannablex.spannable
import com.health.yanhe.App
import app.helper.DensityUtils
import app.databinding.FragmentMineBinding
import event.FriendEvent
import event.MsgRedEvent
import event.RefreshEvent
import event.RefreshFamilyList
import event.RefreshMineFamily
import event.ReportUnreadEvent
import event.StatusEvent
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import app.mine.ui.DialImageTarget
import mineui.PermissionConsumer
import com.drake.net.utils.scopeNetLife
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tbruyelle.rxpermissions2.RxPermissions
import q.rorbin.badgeview.QBadgeView
import io.reactivex.disposables.Disposable
import viewclick.onClick
import viewclick.onSimpleClick
import kotlin.math.max
import kotlin.math.min

class MineFrag1 : FragmentHost() {
    /**
     * Assigned in onCreateView; refreshEvent and the login collector call getPeopleInfo on it,
     * passing this fragment.
     */
    lateinit var viewModel: MineViewModel

    /**
     * lateinit and assigned near the end of onCreateView, so getFollower and refreshFamilyList
     * must not reach setData before then.
     */
    lateinit var controller: MineFriendController

    /**
     * Set in onCreateView and never cleared; most uses dereference it with !!, while some handlers
     * use ?. and do nothing when it is null.
     */
    var binding: FragmentMineBinding? = null

    /**
     * Badge on ivMsg; familyBadge sits on ivSmallMsg, and both show the same count from
     * MsgRedEvent.
     */
    var msgBadge: QBadgeView? = null
    var familyBadge: QBadgeView? = null
    var permissionRequester: RxPermissions? = null
    /**
     * Kept so onDestroyView can dispose a notification-permission request that is still pending.
     */
    var permissionSubscription: Disposable? = null

    companion object {
        /**
         * Picks the display name in the order nickName, then mobile, then email, using
         * TextUtils.isEmpty so that null and "" both fall through. For example, an empty nickName
         * with a set mobile returns the mobile. If all three are empty, email is returned as it
         * is.
         */
        fun resolveName(user: UserBean.User): String {
            val name: String
            if (TextUtils.isEmpty(user.nickName)) {
                if (TextUtils.isEmpty(user.mobile)) {
                    name = user.email
                } else {
                    name = user.mobile
                }
            } else {
                name = user.nickName
            }
            return name
        }

        /**
         * Fills the VIP card, both name views and both avatars from one user. It is called from
         * the userLive observer on each emission, so the click handlers set here replace the
         * earlier ones.
         */
        fun bindUserInfo(frag: MineFrag1, user: UserBean.User) {
            Logger3.forTag("yhe_minefrag").info("user info " + user)

            val vipview = user.currentVipView;
            // Only ids 0, 1 and 2 are handled; any other id leaves the VIP card texts, tag and
            // clicks as they were.
            when (vipview.id) {
                0 -> {
                    frag.binding?.let {
                        // 默认
                        it.tvVipDesc.text = "开通会员专享健康服务权益"
                        it.tvVipTitle.text = "健康会员"
                        it.tvBuy.text = "立即开通"
                        it.ivVipTag.setBackgroundResource(R.drawable.pic_tag_vip_no)
                        it.tvVipLevel.text = "未开通会员"
                        // With id 0 the buy button and the card go to the same "/vip/buy" route,
                        // but with different extras.
                        it.tvBuy.onClick {
                            ARouter.getInstance().build("/vip/buy").withBoolean("vip_from_mine", true).navigation()
                        }
                        it.clVip.onClick {
                            ARouter.getInstance().build("/vip/buy").withBoolean("vip_has_gold", false).withBoolean("vip_has_normal", false).withInt("vip_level", 2).navigation()
                        }
                    }
                }
                1 -> {
                    frag.binding?.let {
                        // 健康会员
                        it.tvVipTitle.text = "会员中心"
                        it.tvVipDesc.text = "数字医疗服务，健康好管家"
                        it.tvBuy.text = "权益详情"
                        // Only the text before the first space of maxExpires is kept: "A B" gives
                        // "A". A null value becomes "", and split then returns one empty element,
                        // so get(0) gives "" and the label is just the prefix.
                        it.tvVipLevel.text = "健康VIP" + vipview.maxExpires.orEmpty().split(" ").get(0)
                        it.ivVipTag.setBackgroundResource(R.drawable.pic_tag_healthvip_normal)
                        it.clVip.onClick {
                            ARouter.getInstance().build("/vip/right").withInt("vip_level", 1).navigation()
                        }
                        it.tvBuy.onClick {
                            ARouter.getInstance().build("/vip/right").withInt("vip_level", 1).navigation()
                        }
                    }
                }
                2 -> {
                    frag.binding?.let {
                        // 黄金会员
                        it.tvVipTitle.text = "会员中心"
                        it.tvVipDesc.text = "数字医疗服务，健康好管家"
                        it.tvBuy.text = "权益详情"
                        it.tvVipLevel.text = "黄金VIP" + vipview.maxExpires.orEmpty().split(" ").get(0)
                        it.ivVipTag.setBackgroundResource(R.drawable.pic_tag_goldvip)
                        it.clVip.onClick {
                            ARouter.getInstance().build("/vip/right").withInt("vip_level", 2).navigation()
                        }
                        it.tvBuy.onClick {
                            ARouter.getInstance().build("/vip/right").withInt("vip_level", 2).navigation()
                        }
                    }
                }
            }

            // A userId of "-1" shows the FA0204 string in both name views and the default head.
            // The avatar block below still replaces the head when headImgUrl is set.
            if ("-1" == user.userId) {
                frag.binding!!.tvNickName.text = frag.getString(com.health.yanhe.doctornew.R.string.FA0204)
                frag.binding!!.tvSmallNickName.text = frag.getString(com.health.yanhe.doctornew.R.string.FA0204)
                frag.binding!!.ivHead.setImageResource(user.defaultHead)
                frag.binding!!.ivSmallHead.setImageResource(user.defaultHead)
            } else {
                // Follows the same nickName, mobile, email order as resolveName, but writes the
                // result to both the large and the small name view.
                if (TextUtils.isEmpty(user.nickName)) {
                    if (TextUtils.isEmpty(user.mobile)) {
                        frag.binding!!.tvNickName.text = user.email
                        frag.binding!!.tvSmallNickName.text = user.email
                    } else {
                        frag.binding!!.tvNickName.text = user.mobile
                        frag.binding!!.tvSmallNickName.text = user.mobile
                    }
                } else {
                    frag.binding!!.tvNickName.text = user.nickName
                    frag.binding!!.tvSmallNickName.text = user.nickName
                }
            }

            // An empty URL puts the default head in both image views. Otherwise Glide loads the
            // URL cropped to a circle into a DialImageTarget built from this fragment.
            if (TextUtils.isEmpty(user.headImgUrl)) {
                frag.binding!!.ivHead.setImageResource(user.defaultHead)
                frag.binding!!.ivSmallHead.setImageResource(user.defaultHead)
            } else {
                Glide.with(frag).load(user.headImgUrl).dontAnimate()
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(DialImageTarget(frag))
            }
        }

        /**
         * The GET on "yhe/family/myfollower" runs in scopeNetLife, so it is tied to the fragment's
         * lifecycle. The finally block runs on both outcomes, but it clears the list only when
         * error is non-null.
         */
        fun getFollower(frag: MineFrag1) {
            frag.scopeNetLife {
                val followerList = Get<FollowUserInfoList>("yhe/family/myfollower") {
                }.await()

                Logger3.forTag(frag.TAG).info("getFollower data $followerList")

                followerList?.let {
                    // Only the first follower is marked selected; an empty list marks nothing and
                    // still reaches setData.
                    val firstFollower = it.list.firstOrNull()
                    firstFollower?.let {
                        it.isSelected = true
                    }
                    frag.controller.setData(it.list)
                }
            }.`finally` { error ->
                Logger3.forTag(frag.TAG).info("getFollower error $error")
                error?.let {
                    frag.controller.setData(listOf())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: StatusEvent<*>) {


    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        // Top padding equal to the status bar height keeps the app bar content below the status
        // bar.
        binding!!.appBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // ReportUnreadEvent is sticky, so its handler can run during this call. That is why
        // binding is inflated before registering.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        permissionRequester = RxPermissions(this)
        msgBadge = QBadgeView(activity)

        binding!!.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 透明度
            val offsetAbs = Math.abs(verticalOffset).toFloat()
            // The alpha ramps from 0 to 1 as the collapse goes from 40 to 90 px. For example, an
            // offset of -65 gives (65-40)/50 = 0.5. Offsets of 40 px or less give 0, and 90 px or
            // more give 1.
            val alpha = max(0f, min(1f, (offsetAbs - 40) / 50))

            binding!!.clHealthStandard.setAlpha(1 - alpha)
            binding!!.clPromotion.setAlpha(1 - alpha)
            binding!!.clReport.setAlpha(1 - alpha)
            binding!!.clPlan.setAlpha(1 - alpha)
            binding!!.clMsgSetting.setAlpha(1 - alpha)
            // The title appears once the collapse passes 40 px, the same point at which the cards
            // start to fade.
            binding!!.tvTitle.text = if (alpha > 0) "我的" else ""
        })

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        App.getInstance().userLive.observe(viewLifecycleOwner, Observer {
            bindUserInfo(this, it)
        })

        binding?.clReport?.onClick(checkLogin = true) { ARouter.getInstance().build("/report/report_start").navigation(context) }
        binding?.clPromotion?.onClick(checkLogin = true) { ARouter.getInstance().build("/PROMOTION/mylist").navigation(context) }
        binding?.clMsgSetting?.onClick(checkLogin = true) { ARouter.getInstance().build("/msg/setting").navigation(context) }
        binding?.clGoal?.onClick(checkLogin = true) {
            val intent = Intent(context, GoalSettingActivity::class.java)
            startActivity(intent)
        }
        binding?.clUserInfo?.onClick(checkLogin = true) {
            val intent = Intent(context, PeopleInfoActivity::class.java)
            startActivity(intent)
        }
        binding?.clPlan?.onClick(checkLogin = true) {
            // On Android 13 and later the plan row only requests POST_NOTIFICATIONS and hands the
            // result to PermissionConsumer. Only older versions navigate to "/plan/main" directly.
            if (AppHelper.isAndroid13OrLater) {
                permissionSubscription = permissionRequester?.request(Manifest.permission.POST_NOTIFICATIONS)
                        ?.subscribe(PermissionConsumer(this))
            } else {
                ARouter.getInstance().build("/plan/main").navigation(context)
            }
        }

        binding?.clUploadLog?.onClick {
            // Invokes the top-level XlogUploadAction lambda.
            XlogUploadAction()
        }

        binding?.clHealthStandard?.onClick {
            ARouter.getInstance().build("/Health/standard").navigation(context)
        }

        binding?.clWeb?.onClick {
            ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true).withString("EXTRA_URL", AppHelper.getWebUrl()).navigation(activity);
        }

        binding?.clFeedback?.onClick {
            val intent = Intent(activity, FeedBackActivity2::class.java)
            startActivity(intent)
        }

        binding?.clFamilyBind?.onClick(checkLogin = true) {
            ARouter.getInstance().build("/family/bind").navigation(context)
        }

        // Local variables captured by the touch listener: ACTION_DOWN stores the point and
        // ACTION_UP compares against it.
        var touchX = 0f
        var touchY = 0f
        binding?.rvFriend?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchX = event.getX()
                        touchY = event.getY()
                    }
                    MotionEvent.ACTION_UP -> {
                        // A release within 8 px of the press on both axes counts as a tap and
                        // opens family bind. Down at (100,100) and up at (105,97) opens it, while
                        // up at (110,100) does not. Returning false leaves scrolling to the list.
                        if (event.getX() - touchX < 8f && event.getX() - touchX > -8f && event.getY() - touchY < 8f && event.getY() - touchY > -8f) {
                            ARouter.getInstance().build("/family/bind").navigation(context)
                        }
                    }
                }
                return false
            }

        })

        binding?.ivSetting?.onClick(){
            val intent = Intent(context, MineSettingActivity::class.java)
            startActivity(intent)
        }

        binding?.clSetting?.onClick(){
            val intent = Intent(context, MineSettingActivity::class.java)
            startActivity(intent)
        }

        binding?.ivSmallMsg?.onClick {
            ARouter.getInstance().build("/feedback/msg").navigation(activity)
        }

        binding!!.ivMsg.onClick {
            ARouter.getInstance().build("/feedback/msg").navigation(activity)
        }

        msgBadge = QBadgeView(activity)
        // The badge gets 8 dp padding, no shadow, the bp_guide_red background and top-end
        // placement on its target.
        msgBadge!!.bindTarget(binding!!.ivMsg)
                .setBadgePadding(AutoSizeUtils.dp2px(activity, 8f).toFloat(), false)
                .setShowShadow(false)
                .setBadgeBackgroundColor(ContextCompat.getColor(activity!!, R.color.bp_guide_red))
                .setBadgeGravity(Gravity.END or Gravity.TOP)
                .setExactMode(false)

        familyBadge = QBadgeView(activity)
        familyBadge!!.bindTarget(binding!!.ivSmallMsg)
                .setBadgePadding(AutoSizeUtils.dp2px(activity, 8f).toFloat(), false)
                .setShowShadow(false)
                .setBadgeBackgroundColor(ContextCompat.getColor(activity!!, R.color.bp_guide_red))
                .setBadgeGravity(Gravity.END or Gravity.TOP)
                .setExactMode(false)


        controller = MineFriendController()
        // The list has 4 dp spacing between items, set in the block below.
        controller.setDebugLoggingEnabled(false)
        binding?.let {
            it.rvFriend.setController(controller)
            it.rvFriend.setItemSpacingPx(AutoSizeUtils.dp2px(activity, 4.0f))
        }
        // Loads the initial state for the current login status; the collector below then handles
        // later changes.
        if (UserHelper.isLoggedIn()) {
            viewModel.getPeopleInfo(this, false)
            getFollower(this)
        } else {
            controller.setData(listOf())
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // drop(1) discards the first value the flow gives this collector, so the state already
            // handled above is not loaded twice. collectLatest cancels the handling of a value if
            // a newer one arrives.
            UserHelper.loginFlow.drop(1).collectLatest {
                Logger3.forTag(TAG).info("login state mine login $it")
                if (it) {
                    viewModel.getPeopleInfo(this@MineFrag1, false)
                    getFollower(this@MineFrag1)
                } else {
                    // On logout the banner and dot set by reportUnreadEvent are hidden and the
                    // follower list is emptied.
                    binding?.clReportUnread?.visibility = View.GONE
                    binding?.viewReportDot?.visibility = View.GONE
                    controller.setData(listOf())
                }
            }
        }

        item@ for (id in binding!!.gpSmallHead.referencedIds) {
            val icon = binding!!.root.findViewById<View>(id)
            icon.onSimpleClick {

            }
        }

        item@ for (id in binding!!.gpHead.referencedIds) {
            val icon = binding!!.root.findViewById<View>(id)
            icon.onSimpleClick {

            }
        }
        return binding!!.root
    }

    /**
     * Lazily built from the runtime class name, for example "yhe_MineFrag1", and used as the log
     * tag by getFollower and the login collector.
     */
    val TAG by lazy {
        "yhe_" + this::class.java.simpleName
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun friendEvent(messageEvent: FriendEvent) {
        // Followers are fetched again only while logged in; when logged out the event is ignored.
        if (UserHelper.isLoggedIn()) {
            getFollower(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(messageEvent: RefreshEvent) {
        // Reloads the people info with no login check, unlike friendEvent.
        viewModel.getPeopleInfo(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun friendFamilyEvent(messageEvent: RefreshMineFamily) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFamilyList(messageEvent: RefreshFamilyList) {
        // Shows the event's list as given, without marking a first entry selected as getFollower
        // does.
        controller.setData(messageEvent.list)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens in each onCreateView, so it is undone here to pair with it. The
        // isRegistered check skips the call when there is nothing to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        permissionSubscription?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgRedEvent(messageEvent: MsgRedEvent) {
        // Both badges receive the same count.
        msgBadge?.setBadgeNumber(messageEvent.count)
        familyBadge?.setBadgeNumber(messageEvent.count)
    }

    /**
     * Being sticky, this handler also receives the last posted event at registration. A null or
     * empty unreadLastReportId hides both the banner and the dot.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reportUnreadEvent(event: ReportUnreadEvent) {
        if (event.state.unreadLastReportId.isNullOrEmpty()) {
            binding?.clReportUnread?.visibility = View.GONE
            binding?.viewReportDot?.visibility = View.GONE
        } else {
            binding?.viewReportDot?.visibility = View.VISIBLE
            binding?.clReportUnread?.visibility = View.VISIBLE
            binding?.tvReportUnread?.run {
                // The banner text is the FA0805 string followed by a single space that carries the
                // arrow image.
                text = this@MineFrag1.spannable {
                    getString(R.string.FA0805).text()
                    val drawable = ContextCompat.getDrawable(this@MineFrag1.context!!, R.drawable.icon_arrow_right_circle_report)!!
                    // The arrow follows the text at 20 dp, centred on the line. (SpannableX's image()
                    // names a span class of an unserved library in its signature, so the platform's
                    // ImageSpan is set through custom().)
                    drawable.setBounds(0, 0, DensityUtils.dpToPx(20f).toInt(), DensityUtils.dpToPx(20f).toInt())
                    " ".custom(ImageSpan(drawable, ImageSpan.ALIGN_CENTER))
                }
            }
            // The click opens the report captured from this event and then hides only the banner;
            // the dot stays visible. Each new event replaces the click handler, so the latest id
            // is the one used.
            binding?.clReportUnread?.onClick {
                ARouter.getInstance().build("/report/detail").withString("reportId", event.state.unreadLastReportId).navigation()
                binding?.clReportUnread?.visibility = View.GONE
            }
        }
    }
}
