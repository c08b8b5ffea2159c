/*
 * Shows the membership center screen as an Epoxy list of a header bound to the view model state, a
 * divider and a rounded group holding the services card. The list is rebuilt from the current
 * state whenever the view model state or the app's user live data changes. onResume fetches the
 * current membership and pushes the user fields and the membership flag into the view model. The
 * top bar closes the screen, and the confirm button routes to the code screen.
 */
package com.health.yanhe.bpvip

import android.os.Bundle
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.bpvip.viewmodel.VipCenterViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.itxca.spannablex.spannable
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.health.yanhe.App
import com.health.yanhe.user.UserHelper
import app.net.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import databinding.VipCenterServiceItemBinding
import databinding.VipMemberCenterActivityBinding
import models.vipCenterDivider
import models.vipCenterHeader
import models.vipCenterService
import extensions.click
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2

@Route(path = "/bpvip/home")
class VipCenterRVActivity : RxAppCompatActivity(), MavericksView {
    val TAG by lazy {
        "yhe_${javaClass.simpleName}"
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned at the start of onCreate; it must be set before invalidate or any observer reads
     * it, or the lateinit access throws.
     */
    lateinit var viewBinding: VipMemberCenterActivityBinding

    val viewModel: VipCenterViewModel by viewModel()

    /**
     * Mavericks calls this on state changes; it only asks the controller to rebuild, and the build
     * re-reads state through withState.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        viewBinding = VipMemberCenterActivityBinding.inflate(layoutInflater)
        val params = viewBinding.recyclerView
        val controller = BaseEpoxyController {
            // Each build takes a fresh state snapshot, so a rebuild shows the latest header data.
            withState(viewModel) { state ->
                vipCenterHeader {
                    id("vipCenterHeader")
                    state(state)
                    // Giving the header's data binding the activity as lifecycle owner lets its
                    // bound LiveData update while the activity lives.
                    onBind { _, holder, _ ->
                        holder.dataBinding.lifecycleOwner = this@VipCenterRVActivity
                    }
                }

                vipCenterDivider {
                    id("vipCenterDivider")
                }

                // The service item sits inside the group layout to get its rounded card; the ids
                // must stay distinct for Epoxy to diff the models.
                val group = GroupModel_()
                group.id("group")
                group.layout(R.layout.common_group_top16_r12)
                group.vipCenterService {
                    id("vipCenterService")
                    onBind { _, holder, _ ->
                        val binding = holder.dataBinding as VipCenterServiceItemBinding
                        // The support text comes from VipSupportSpan, which reads string resources
                        // through this activity.
                        binding.tvSupport.text = spannable(VipSupportSpan(this@VipCenterRVActivity))
                        // The usage row opens the detail screen with select 1 and the plan row
                        // opens it with select 0.
                        binding.layoutUsage.click { VipDetailSelectOne() }
                        binding.layoutPlan.click { VipDetailSelectZero() }
                    }
                }
                add(group)
            }
        }
        controller.setDebugLoggingEnabled(false)
        params.setController(controller)
        // rebuild the list whenever the state changes
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }

        viewBinding.topBar
            .addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }

        viewBinding.topBar
            .addRightTextButton(R.string.FA0529, R.id.topbar_right_vip_save_id)
            .setOnClickListener { }

        viewBinding.topBar.setTitle(R.string.FA0528)
        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        // The content view is set only after the top bar is configured, so it shows complete.
        setContentView(viewBinding.root)

        viewBinding.btnConfirm.click { ARouter.getInstance().build("/bpvip/code").navigation() }

        // A change to the logged-in user rebuilds the list; the observer stops with this
        // activity's lifecycle.
        App.instance.userLive.observe(this) {
            viewBinding.recyclerView.requestModelBuild()
        }
    }

    /** The header shows the account and the membership the server holds, read again whenever the screen shows (a code may just have been redeemed). */
    override fun onResume() {
        super.onResume()
        if (!UserHelper.isLogin()) return // a guest has no membership to read
        // If UserHelper has no user, the live data value is used; if both are null, the gender,
        // avatar and name arrive as null.
        val user = UserHelper.currentUser ?: App.instance.userLive.value
        ApiClient.getApi().getCurrentVip().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ viewModel.updateUserInfo(user?.gender, user?.headImgUrl, user?.nickName, it.data?.hasVip == true) }, { it.printStackTrace() })
    }
}
