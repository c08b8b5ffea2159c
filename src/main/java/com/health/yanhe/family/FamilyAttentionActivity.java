package com.health.yanhe.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import support.lifecycle.ModelProvider;
import support.lifecycle.ValueObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.ui.FollowMeFragment;
import com.health.yanhe.family.ui.MyFollowFragment;
import com.health.yanhe.mine.ota.OTAConfigFactory;
import com.health.yanhe.views.NoScrollViewPager;
import com.polidea.rxandroidble2.internal.connection.ConnectionModule;

import com.app.core.family.FamilyAttentionBackListener;
import com.app.core.family.FamilyAttentionMoreListener;
import com.app.core.family.FamilyAttentionPagerAdapter;
import com.app.core.family.event.FamilyRefreshEvent;
import com.app.core.family.viewmodel.FamilyAttentionSubscriber;
import com.app.core.family.viewmodel.FamilyAttentionViewModel;

import events.bus.core.EventDispatcher;

import java.util.ArrayList;

/**
 * Reached through the router path "/family/bind". It shows two pages behind tabs: the users this
 * user follows and the users following this user.
 */
@Route(path = "/family/bind")
public class FamilyAttentionActivity extends BaseActivity {

    @BindView(R.id.tv_kcal_name)
    public TextView tvKcalName;
    @BindView(R.id.iv_kcal_more)
    public ImageView ivKcalMore;
    @BindView(R.id.kcal_vp)
    public NoScrollViewPager kcalVp;
    @BindView(R.id.kcal_tab)
    public TabLayout kcalTab;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_title_red)
    public AppCompatImageView ivTitleRed;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public FamilyAttentionViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_bind);
        viewModel = new ModelProvider(this).get(FamilyAttentionViewModel.class);
        // Everything below reads the @BindView fields, so they must be filled in before this
        // point.
        ButterKnife.a(this, getWindow().getDecorView());
        // fragments and titles are parallel lists, and entry i of each belongs to the same page.
        // Add or reorder pages in both together.
        fragments.add(new MyFollowFragment());
        fragments.add(new FollowMeFragment());
        titles.add(getResources().getString(R.string.my_follow_title));
        titles.add(getResources().getString(R.string.follow_mine_title));
        // With only two pages, a limit of 2 keeps both fragments alive. Swiping is disabled, so
        // pages change only through the tabs.
        kcalVp.setOffscreenPageLimit(2);
        kcalVp.setNoScroll(true);
        FamilyAttentionPagerAdapter attentionPagerAdapter = new FamilyAttentionPagerAdapter(this, getSupportFragmentManager());
        kcalVp.setAdapter(attentionPagerAdapter);
        kcalTab.setupWithViewPager(kcalVp);
        ivKcalMore.setOnClickListener(new FamilyAttentionMoreListener(this));
        ivBack.setOnClickListener(new FamilyAttentionBackListener(this));
        // The observer is registered with this activity as owner, so it only updates the dot while
        // the activity is active.
        viewModel.redDotState.observe(this, new ValueObserver<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ivTitleRed.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        // The dot starts hidden and stays hidden until the follow-message state request gives the
        // view model a value.
        viewModel.redDotState.setValue(Boolean.FALSE);
        OTAConfigFactory.getApiService().getFollowMessageState()
                .compose(ConnectionModule.P1(this, false))
                .subscribe(new FamilyAttentionSubscriber(viewModel));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an existing instance posts a FamilyRefreshEvent only when it
        // carries "refresh" set to true. A null intent or a missing extra does nothing.
        if (intent != null) {
            boolean refresh = intent.getBooleanExtra("refresh", false);
            if (refresh) {
                EventDispatcher.getDefault().post(new FamilyRefreshEvent());
            }
        }
    }
}
