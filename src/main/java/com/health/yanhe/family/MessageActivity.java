/*
 * Lists the family messages and sends answers to follow requests. loadMessages() is the only code
 * that fills adapter.messages. onCreate, pull-to-refresh, a "refresh" intent and each successful
 * answer all call it. answer() sends a decision through agreeFollow; when it succeeds, it posts a
 * FollowEvent and reloads.
 */
package com.health.yanhe.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.adapter.MessageAdapter;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.respond.MessageRespond;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import org.greenrobot.eventbus.EventBus;

import app.net.ApiClient;
import butterknife.ButterKnife;
import home.FollowEvent;
import util2.LifecycleTransformers;
import util2.ToastUtil;

/**
 * The family messages ("/family/message"): follow requests to agree or refuse, and notices of
 * what became of the user's own requests.
 */
@Route(path = "/family/message")
public class MessageActivity extends BaseActivity implements MessageAdapter.ActionListener {
    public Group gpEmpty;
    public RecyclerView rvRecordList;
    public SwipeRefreshLayout refreshLayout;
    public ImageView ivKcalMore;
    public ImageView ivBack;
    public MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_message);
        ButterKnife.bind(this, getWindow().getDecorView());
        adapter = new MessageAdapter(this);
        // The adapter calls back into this activity, which implements
        // MessageAdapter.ActionListener.
        adapter.listener = this;
        rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvRecordList.setAdapter(adapter);
        ivBack.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(this::loadMessages);
        loadMessages();
    }

    /** A push about a new family message reaches the open screen with "refresh": it loads again. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent, or one whose "refresh" extra is not true, is ignored, and the list stays
        // as it is.
        if (intent != null && intent.getBooleanExtra("refresh", false)) {
            loadMessages();
        }
    }

    public void loadMessages() {
        // The spinner is turned on here, not only by the swipe, so the first load and reloads from
        // onNewIntent or answer() show it too. Both callbacks turn it off.
        refreshLayout.setRefreshing(true);
        ApiClient.getApi().getMessage()
                .compose(LifecycleTransformers.bindActivity(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        refreshLayout.setRefreshing(false);
                        // Cleared before the success check, so an unsuccessful response empties
                        // the list and shows the empty note together with the server's message.
                        adapter.messages.clear();
                        if (response.isSuccess()) {
                            adapter.messages.addAll(response.getListData(MessageRespond.class));
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                        adapter.notifyDataSetChanged();
                        gpEmpty.setVisibility(adapter.messages.isEmpty() ? View.VISIBLE : View.GONE);
                        rvRecordList.setVisibility(adapter.messages.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error only the spinner stops, and the previous messages
                        // stay listed.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /** Answers the request in [message] (type "1" agrees, "0" refuses), then shows the list again. */
    public void answer(MessageRespond message, boolean agree) {
        // Sends only the user id and the decision, with no remark, unlike the follow request in
        // the search screen.
        FollowInfoRequest request = new FollowInfoRequest(String.valueOf(message.getUserId()), agree ? "1" : "0");
        ApiClient.getApi().agreeFollow(request)
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            // The event goes out before the reload starts, so listeners hear of
                            // the change without waiting for the new list.
                            EventBus.getDefault().post(new FollowEvent());
                            loadMessages();
                        } else {
                            // On failure nothing reloads, so the list keeps the message as it was.
                            ToastUtil.show(response.getMsg());
                        }
                    }
                });
    }
}
