/*
 * Builds a screen with two tabs on a pager, one page for MyFollowFragment and one for
 * FollowMeFragment, plus a red dot in the title that follows an AttentionViewModel flag. onCreate
 * fills the fragments and titles lists before it creates FamilyAttentionPagerAdapter, which
 * receives this activity, so both lists must be ready first. Clicks on the more and back icons are
 * handled by separate listener classes that also receive the activity. onNewIntent turns a
 * "refresh" extra into a FollowEvent on the default EventBus.
 */
package com.health.yanhe.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.ui.FollowMeFragment;
import com.health.yanhe.family.ui.MyFollowFragment;
import com.health.yanhe.views.NoScrollViewPager;

import com.app.core.family.FamilyAttentionBackListener;
import com.app.core.family.FamilyAttentionMoreListener;
import com.app.core.family.FamilyAttentionPagerAdapter;
import com.health.yanhe.family.viewmodel.AttentionViewModel;

import home.FollowEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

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

    /**
     * Index 0 is MyFollowFragment and index 1 is FollowMeFragment. titles is filled in the same
     * order, so each label lines up with its page.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public AttentionViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_bind);
        // The view model is created before binding, but it is observed only after
        // ButterKnife.bind, because the observer writes to ivTitleRed.
        viewModel = new ViewModelProvider(this).get(AttentionViewModel.class);
        // Binds against the decor view, so every @BindView id must exist in activity_family_bind
        // once setContentView has run.
        ButterKnife.bind(this, getWindow().getDecorView());
        fragments.add(new MyFollowFragment());
        fragments.add(new FollowMeFragment());
        titles.add(getResources().getString(R.string.my_follow_title));
        titles.add(getResources().getString(R.string.follow_mine_title));
        // A limit of 2 covers both pages, so neither fragment's view is torn down while the other
        // page is shown.
        kcalVp.setOffscreenPageLimit(2);
        kcalVp.setNoScroll(true);
        FamilyAttentionPagerAdapter attentionPagerAdapter = new FamilyAttentionPagerAdapter(this, getSupportFragmentManager());
        kcalVp.setAdapter(attentionPagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so this call must come
        // after setAdapter.
        kcalTab.setupWithViewPager(kcalVp);
        ivKcalMore.setOnClickListener(new FamilyAttentionMoreListener(this));
        ivBack.setOnClickListener(new FamilyAttentionBackListener(this));
        // Observing with this activity as the owner stops updates once it is destroyed. true shows
        // the dot, and false removes it from the layout entirely.
        viewModel.hasNewMessage.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ivTitleRed.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        // The dot starts hidden and shows once the message list holds an unread message.
        viewModel.hasNewMessage.setValue(Boolean.FALSE);
        // Called after the false reset, so any value it puts into hasNewMessage is not overwritten
        // by that reset.
        viewModel.getMessage(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an existing instance posts a FollowEvent only when it
        // carries "refresh" set to true. A null intent or a missing extra does nothing.
        if (intent != null) {
            boolean refresh = intent.getBooleanExtra("refresh", false);
            if (refresh) {
                EventBus.getDefault().post(new FollowEvent());
            }
        }
    }
}
