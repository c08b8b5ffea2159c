/*
 * Shows one feedback's conversation and lets the user add to it. onCreate reads chatId from the
 * intent, connects the Epoxy controller to the list, and observes chatList so that each new value
 * rebuilds the rows, then loads from page 1. loadChatHistory walks the feedback list ten items at
 * a time until it finds the item whose id equals chatId, then puts its text and messages into
 * chatList. send posts the typed text behind a loading dialog and passes the answer to
 * FeedChatSendObserver; hideLoading closes that dialog. getViewModel, getController and getBinding
 * make this state reachable from outside the class.
 */
package com.health.yanhe.feedback.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.databinding.FeedChatHistoryBinding
import app.net.ApiClient
import app.seltalix.FeedChatSendObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.tooltip.dialog.BubbleDialog
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem
import com.health.yanhe.feedback.controller.FeedBackHistoryItem
import com.health.yanhe.feedback.controller.FeedBackHistoryRespond
import com.health.yanhe.feedback.controller.FeedChatHistoryController
import com.health.yanhe.module.request.FeedbackListRequest
import com.health.yanhe.module.request.getTypeText
import com.health.yanhe.newbase.BaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A feedback's conversation ("feedbackid" from the feedback history's row): the feedback's text and
 * the messages since, the service's replies among them, and a box to send another message.
 */
@Route(path = "/feedback/chat")
class FeedChatHistoryActivity : BaseActivity<FeedChatHistoryBinding>(FeedChatHistoryBinding::inflate, false) {

    /** The conversation on screen. */
    class ChatViewModel : ViewModel() {
        /**
         * The only path to the screen: each value set here reaches controller.setData through the
         * observer in onCreate, and the controller drops null items.
         */
        val chatList = MutableLiveData<List<FeedBackChatHistoryItem?>>()
    }

    /**
     * Scoped to this activity, so the conversation outlives a configuration change.
     */
    private val chatViewModel: ChatViewModel by viewModels()

    private val controller = FeedChatHistoryController()

    val gson = Gson()

    /**
     * The feedback being shown. It is 0 when the "feedbackid" extra is missing.
     */
    @JvmField
    var chatId: Long = 0

    /**
     * The dialog of a send in progress, or null when none is shown.
     */
    private var loading: BubbleDialog? = null

    fun getViewModel() = chatViewModel

    fun getController() = controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = intent.getLongExtra("feedbackid", 0)
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(getString(R.string.feedback_chat_title))
        viewBinding.recyclerView.setController(controller)
        // Observed with the activity as lifecycle owner, so new lists arrive only while the screen
        // is started.
        chatViewModel.chatList.observe(this) { controller.setData(it) }
        // The whole conversation comes inside one feedback item, so there is nothing to page in
        // and only pull-to-refresh reloads.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        // A refresh starts the search again from page 1.
        viewBinding.refreshLayout.setOnRefreshListener { loadChatHistory(it, 1, false, true) }
        viewBinding.tvSend.setOnClickListener { send() }
        loadChatHistory(viewBinding.refreshLayout, 1, false, false)
    }

    /** Finds the feedback in the list's pages from [page] on and shows its text and messages. */
    fun loadChatHistory(refreshLayout: RefreshLayout, page: Int, isLoadMore: Boolean, isRefresh: Boolean) {
        // Asks for ten feedbacks per page. For example, if the feedback is on page 3 of 5, pages 1
        // and 2 miss and recurse, and page 3 shows it. isLoadMore and isRefresh are only handed on
        // to the next call.
        ApiClient.getApi().getFeedbackList(FeedbackListRequest(page, 10))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val data = if (response.isSuccess) gson.fromJson(response.data, FeedBackHistoryRespond::class.java) else null
                // If two items share the id, the first one wins. A failed response leaves data
                // null, so the search ends with a failed refresh.
                val feedback = data?.lists?.firstOrNull { it.id == chatId }
                when {
                    feedback != null -> {
                        refreshLayout.finishRefresh(true)
                        chatViewModel.chatList.value = messages(feedback)
                    }
                    // count is the number of pages. Once page reaches it without a match, the
                    // refresh finishes as failed.
                    data != null && page < data.count -> loadChatHistory(refreshLayout, page + 1, isLoadMore, isRefresh)
                    else -> refreshLayout.finishRefresh(false)
                }
            }, { refreshLayout.finishRefresh(false) })
    }

    /** The feedback's own text first, then its messages. */
    private fun messages(feedback: FeedBackHistoryItem): List<FeedBackChatHistoryItem?> =
        listOf(FeedBackChatHistoryItem(feedback.content, getTypeText(), feedback.createTime)) + feedback.messages.orEmpty()

    private fun send() {
        // Surrounding spaces are dropped. Blank text sends nothing and shows no dialog.
        val content = viewBinding.etContent.text.toString().trim()
        if (content.isEmpty()) return
        loading = BubbleDialog(this).also { it.show() }
        // The reply is handled by FeedChatSendObserver, which gets this activity, the type text
        // and the content sent.
        ApiClient.getApi().postMessage(content, getTypeText(), chatId.toInt())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedChatSendObserver(this, getTypeText(), content))
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    /**
     * Nothing to redraw here, because the list updates through chatList's observer.
     */
    override fun invalidate() = Unit

    companion object {
        /**
         * Static access to viewBinding for callers outside the class.
         */
        @JvmStatic
        fun getBinding(activity: FeedChatHistoryActivity) = activity.viewBinding
    }
}
