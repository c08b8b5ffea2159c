/*
 * Shows a third-party home list in an Epoxy recycler and keeps it loaded. onCreateView registers
 * on EventBus, inflates the binding and attaches the controller, then fetches only if the user is
 * logged in. fetchData requests user info and third-party info together and passes the third-party
 * result to ThirdViewModel.updateList. Each state change then reaches the controller through
 * onEach. Login changes, a distinct user value, RefreshEvent and YheBindEvent each trigger a new
 * fetch, and the companion object fetches and stores an access token before running one of two
 * callbacks.
 */
package com.health.yanhe.third

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.base.FragmentHost
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.third.controller.ThirdHomeControllernew
import com.health.yanhe.third.request.AccessTokenRequest
import com.health.yanhe.third.respond.LastTenLiveRespond
import com.health.yanhe.third.respond.ThirdInfoDetailListRespond
import com.health.yanhe.third.viewmodel.ThirdViewModel
import com.health.yanhe.user.UserHelper
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.ThirdBasicResponse
import app.helper.HealthViewModel2
import utils.MMKVUtils
import com.health.yanhe.App as AppHolder
import databinding.FragmentThirdHomeBinding
import event.YheBindEvent
import event.PayStatusEvent
import event.RefreshEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import logging.Logger3
import me.jessyan.autosize.utils.ScreenUtils
import app.home.model.FreeVipItem
import app.net.ApiClient
import app.third.home.UserInfoObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import titlebar.TitleBarHelper2

class ThirdFragment1 : FragmentHost(), MavericksView {

    /**
     * 获取accessToken
     */
    companion object TokenFetcher {
        /**
         * When THIRD_LOGIN_TYPE is 0 the id and secret come from the MMKV keys "clientId" and
         * "clientSecret". Otherwise THIRD_LOGIN_TYPE itself is the client id and App.hySecret is
         * the secret. The request runs on the io scheduler and delivers on the main thread, so
         * both callbacks may touch UI.
         */
        fun fetchAccessToken(onValid: () -> Unit, onInvalid: () -> Unit) {
            val clientSecret =
                if (AppHolder.THIRD_LOGIN_TYPE == 0L) MMKVUtils.decodeString("clientSecret") else AppHolder.hySecret
            val clientId = if (AppHolder.THIRD_LOGIN_TYPE == 0L) MMKVUtils.decodeLong("clientId")
                .toLong() else AppHolder.THIRD_LOGIN_TYPE
            ApiClient.getApi().requestAccessToken(AccessTokenRequest(clientId = clientId, clientSecret = clientSecret))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccessTokenObserver(onValid, onInvalid))
        }

        /** Fetches a new access token, then runs [onValid] (or [onInvalid] when refused). */
        fun withTokenCheck(onValid: () -> Unit, onInvalid: () -> Unit) = fetchAccessToken(onValid, onInvalid)

        /**
         * Turns the token response into a call to onValid or onInvalid.
         */
        class AccessTokenObserver(
            private val onValid: () -> Unit,
            private val onInvalid: () -> Unit
        ) : ResponseObserver<Any?>() {
            override fun onError(e: Throwable) {
                // super.onError runs before the local logging and the onInvalid callback.
                super.onError(e)
                Logger3.tag("getAccessToken").e("e $e")
                onInvalid()
            }

            override fun onSuccess(o: Any?) {
                // The payload must be a ThirdBasicResponse, or the cast throws.
                val response = o as ThirdBasicResponse<*>
                // The token is stored only for code 200 with non-null data. Anything else calls
                // onInvalid, as a network error does after it is logged.
                if (response.code == 200 && response.data != null) {
                    // data is stored under "third_token" and must be Parcelable.
                    MMKVUtils.encode("third_token", response.data as Parcelable)
                    onValid()
                } else {
                    onInvalid()
                }
            }
        }
    }

    /**
     * Scoped to this fragment by Mavericks; fetchData writes into it and onEach reads from it.
     */
    private val viewModel: ThirdViewModel by fragmentViewModel()

    /**
     * Null until onCreateView inflates it, which is why the fetch error handler uses safe calls.
     */
    private var binding: FragmentThirdHomeBinding? = null

    /**
     * Must be assigned before the onEach callback runs, because that callback calls setData on it.
     */
    private lateinit var controller: ThirdHomeControllernew

    private fun fetchData() {
        // zip emits only after both requests succeed, and the user-info result is then discarded.
        // If either request fails, the error branch clears the refresh indicator.
        Observable.zip(
            ApiClient.getApi().getUserInfo(),
            ApiClient.getApi().getThirdInfo()
        ) { t1, t2 ->
            return@zip Pair(t1, t2)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.updateList(it.second) }, { binding?.refreshLayout?.isRefreshing = false })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run more than once per instance while unregistering happens only in
        // onDestroy, so the guard stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // This static setting applies to every Carousel created afterwards, not just this screen.
        Carousel.setDefaultGlobalSnapHelperFactory(null)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_third_home, container, false
        )
        // Pads the root by the status bar height so the content starts below it.
        binding!!.root.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        controller = ThirdHomeControllernew()
        controller.setDebugLoggingEnabled(false)
        if (UserHelper.isLogin()) fetchData()
        binding?.apply {
            this.recyclerView.setController(controller)
            TitleBarHelper2.instance.applyStyle(this.titleBar.getTitleView())
            // Pull-to-refresh is disabled, and if it is ever triggered the listener clears the
            // spinner at once.
            refreshLayout.setEnabled(false)
            refreshLayout.setOnRefreshListener {
                refreshLayout.isRefreshing = false
            }
        }
        // On every state change the controller gets two new empty response objects and the state's
        // freeVipItem title and content.
        viewModel.onEach {
            val lastTenLiveRespond = LastTenLiveRespond()
            val thirdInfoDetailListRespond = ThirdInfoDetailListRespond()
            controller.setData(
                lastTenLiveRespond,
                thirdInfoDetailListRespond,
                FreeVipItem(it.freeVipItem.title, it.freeVipItem.content)
            )
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // the current login state is already handled above, only react to changes
            UserHelper.loginState.drop(1).collectLatest { state ->
                Logger3.tag(UserHelper.TAG).d("login state third login $state")
                if (state) {
                    fetchData()
                } else {
                    // Logging out empties the list instead of fetching.
                    viewModel.updateList(emptyList())
                }
            }
        }
        // distinctUntilChanged skips equal user values. LiveData replays the current value on
        // observe, so a set user also causes a fetch right away.
        HealthViewModel2.ViewModelHolder.INSTANCE.userLive.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer<UserBean.User> { fetchData() })
        return binding!!.root
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payStatus(event: PayStatusEvent) {
        // Only status 0 refreshes user info; any other status is ignored.
        if (event.stats == 0) ApiClient.getApi().getUserInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(UserInfoObserver())
    }

    /**
     * Pairs with the registration in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page that onResume started, keyed by the class's simple name.
        MobclickAgent.onPageEnd(ThirdFragment1::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(ThirdFragment1::class.java.simpleName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: RefreshEvent) {
        fetchData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun yheBindEvent(event: YheBindEvent) {
        // A bind event reloads both requests.
        fetchData()
    }

    /**
     * Left empty because rendering is driven by onEach.
     */
    override fun invalidate() {}

}
