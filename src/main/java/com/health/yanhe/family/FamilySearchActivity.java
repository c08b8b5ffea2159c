/*
 * Searches for a user and sends a follow request for the result. search() fills the adapter with
 * at most one result and switches between the list, the empty note and the no-network note. A tap
 * on a result's follow control comes back through onFollowClick, which the adapter calls as
 * clickCallback. remark comes from the launching intent and goes out with every follow request.
 */
package com.health.yanhe.family;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.adapter.SearchAdapter;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.respond.SearchInfoRespond;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.family.FamilySearchClickListener;
import app.family.FamilySearchEditorListener;
import app.family.FollowApplyObserver;
import app.family.SearchTextWatcher;
import app.net.ApiClient;
import butterknife.ButterKnife;
import util2.LifecycleTransformers;

/**
 * Finds a user by id, email or phone ("/family/search") and asks to follow them, under the remark
 * the add-family screen passed ("remark").
 */
@Route(path = "/family/search")
public class FamilySearchActivity extends BaseActivity implements SearchAdapter.FollowClickCallback {
    public ImageView ivReturn;
    public TextView titlebarTvTitle;
    public EditText etSearch;
    public Group gpEmpty;
    public RecyclerView rvContent;
    public AppCompatImageView ivSearchBtn;
    public AppCompatImageView ivSearchDel;
    public Group gpNoNet;
    public TextView reload;
    public TextView tvSearch;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SearchAdapter adapter;
    public String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_search);
        // Runs after setContentView so the layout exists; the view fields used next are not
        // assigned anywhere else in this class.
        ButterKnife.bind(this, getWindow().getDecorView());
        // This is null when the launcher passed no "remark", and it is sent as it is in each
        // follow request.
        remark = getIntent().getStringExtra("remark");
        titlebarTvTitle.setText(R.string.add_family);
        adapter = new SearchAdapter(this);
        adapter.clickCallback = this;
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Both notes start hidden, and search() decides which one shows.
        gpEmpty.setVisibility(View.GONE);
        gpNoNet.setVisibility(View.GONE);
        ivReturn.setOnClickListener(v -> finish());
        tvSearch.setOnClickListener(new FamilySearchClickListener(this));
        ivSearchBtn.setOnClickListener(new FamilySearchClickListener(this));
        reload.setOnClickListener(new FamilySearchClickListener(this));
        ivSearchDel.setOnClickListener(v -> etSearch.setText(""));
        etSearch.setOnEditorActionListener(new FamilySearchEditorListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every callback and message still queued through handler, so none of them runs once
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /** Looks the user up; shows the one found, the empty note, or the network note. */
    public void search(String text) {
        // text must not be null. Surrounding spaces are removed before the query, so " 42 "
        // searches for "42".
        ApiClient.getApi().searchFamily(text.trim())
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        gpNoNet.setVisibility(View.GONE);
                        // Clearing first means that an unsuccessful or empty answer also removes
                        // the previous result.
                        adapter.items.clear();
                        // The data is parsed into a single SearchInfoRespond, so the list ends
                        // with zero or one item.
                        if (response.isSuccess() && response.getData() != null) {
                            adapter.items.add(new Gson().fromJson(response.getData(), SearchInfoRespond.class));
                        }
                        adapter.notifyDataSetChanged();
                        // An unsuccessful response also ends here and shows the empty note, not
                        // the network note.
                        gpEmpty.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
                        rvContent.setVisibility(adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error hides both the list and the empty note, leaving only
                        // the network note.
                        gpEmpty.setVisibility(View.GONE);
                        rvContent.setVisibility(View.GONE);
                        gpNoNet.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Asks to follow the row's user, unless already asked. */
    @Override
    public void onFollowClick(int position, SearchAdapter.SearchItemHolder holder) {
        // position indexes adapter.items, which holds only SearchInfoRespond objects because
        // search() is what fills it.
        SearchInfoRespond found = (SearchInfoRespond) adapter.items.get(position);
        // Only a follow value of 0 leads to a request; any other value returns here without a
        // network call.
        if (found.getFollow() != 0) {
            return;
        }
        // Sends the user id as a string, "1" as the request type, and the remark from the intent.
        FollowInfoRequest request = new FollowInfoRequest(String.valueOf(found.getUserId()), "1", remark);
        ApiClient.getApi().followUser(request)
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(new FollowApplyObserver(this, holder));
    }
}
