package com.health.yanhe.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.mine.ota.OTAConfigFactory;

import com.common.base.util.AppContextHolder;
import com.image.loader.ImageLoader;
import com.image.loader.load.resource.bitmap.CircleTransform;
import com.image.loader.request.LoadOptions;
import com.router.android.api.launcher.Router;
import com.app.core.family.FamilyHealthBackClickListener;
import com.app.core.family.FamilyHealthMoreClickListener;
import com.app.core.family.FamilyHealthPagerAdapter;
import com.app.core.family.FamilyHealthTabInitRunnable;
import com.app.core.family.FamilyHealthTabPostRunnable;
import com.app.core.family.FamilyHealthTabSelectedListener;
import com.app.core.family.FamilyHeadLoadListener;
import com.app.core.family.health.FamilyBloodOxygenFragment;
import com.app.core.family.health.FamilyBloodPressureFragment;
import com.app.core.family.health.FamilyHeartRateFragment;
import com.app.core.family.health.FamilySleepFragment;
import com.app.core.family.health.FamilyStepsFragment;
import com.app.core.util.ClickUtils;
import com.app.core.util.SportFormatter;
import com.app.core.util.UnitConfig;
import com.app.ui.databinding.ActivityFamilyHealthBinding;
import com.app.ui.databinding.MineFamilyHealthTabBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Reached through the router path "/family/health". It shows a followed user's data on five tabs,
 * and tab i shows fragments[i].
 */
@Route(path = "/family/health")
public class FamilyHealthActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    @Autowired(name = "head_url")
    public String headUrl;
    public ActivityFamilyHealthBinding binding;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Both arrays follow the order in which fragments are added in onCreate. The tab loop indexes
     * them by tab position, so a new page needs an entry in each.
     */
    public int[] tabTitleRes = new int[]{R.string.xueya, R.string.xinlv, R.string.blood_oxygen, R.string.steps, R.string.sleep};
    public int[] tabIconRes = new int[]{R.drawable.icon_family_bp2, R.drawable.icon_family_hr, R.drawable.icon_family_spo2, R.drawable.icon_family_step, R.drawable.icon_family_sleep};
    @Autowired(name = "user_id")
    public int userId;
    @Autowired(name = "name")
    public FollowUserInfo followUser;
    @Autowired(name = "height")
    public float height;
    @Autowired(name = "weight")
    public float weight;
    @Autowired(name = "time")
    public long time;
    @Autowired(name = "unit")
    public int unit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 is taken to carry the edited remark in the extra "name". It replaces the
        // remark, and the shown name is recomputed.
        if (resultCode == 100) {
            String name = data.getStringExtra("name");
            followUser.setRemarks(name);
            binding.tvName.setText(displayName(followUser));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFamilyHealthBinding.inflate(getLayoutInflater());
        // inject must run before the fragments are built, because they read userId and height
        // taken from the extras.
        Router.getInstance().inject(this);
        setContentView(binding.getRoot());
        fragments.add(FamilyBloodPressureFragment.getFragment(userId));
        fragments.add(FamilyHeartRateFragment.getFragment(userId));
        fragments.add(FamilyBloodOxygenFragment.getFragment(userId));
        fragments.add(FamilyStepsFragment.getFragment(userId, height));
        fragments.add(FamilySleepFragment.getFragment(userId));
        // A limit of 5 keeps all five pages alive. Swiping is disabled, so pages change only
        // through the tabs.
        binding.vpHealth.setOffscreenPageLimit(5);
        binding.vpHealth.setNoScroll(true);
        FamilyHealthPagerAdapter adapter = new FamilyHealthPagerAdapter(this, getSupportFragmentManager());
        binding.vpHealth.setAdapter(adapter);
        binding.tabHealth.setupWithViewPager(binding.vpHealth);

        binding.clInfo.setShadowColor(AppContextHolder.getContext().getResources().getColor(R.color.black));
        binding.clInfo.setRadiusAndShadow(AutoSizeUtils.dp2px(AppContextHolder.getContext(), 24), 1, AutoSizeUtils.dp2px(AppContextHolder.getContext(), 4), 0.5f);
        binding.ivMore.setOnClickListener(new FamilyHealthMoreClickListener(this));
        binding.ivBack.setOnClickListener(new FamilyHealthBackClickListener(this));
        for (int index = 0; index < binding.tabHealth.getTabCount(); index++) {
            MineFamilyHealthTabBinding mineFamilyHealthTabBinding = MineFamilyHealthTabBinding.inflate(getLayoutInflater());
            mineFamilyHealthTabBinding.ivIcon.setImageResource(tabIconRes[index]);
            // A title containing "Sp" gets its text from setBloodOxygenUnit instead of from the
            // plain string resource.
            if (getString(tabTitleRes[index]).contains("Sp")) {
                OTAConfigFactory.setBloodOxygenUnit(mineFamilyHealthTabBinding.tvTitle);
            } else {
                mineFamilyHealthTabBinding.tvTitle.setText(tabTitleRes[index]);
            }
            // getTabAt is non-null here because index is below getTabCount().
            binding.tabHealth.getTabAt(index).setCustomView(mineFamilyHealthTabBinding.getRoot());
            binding.tabHealth.post(new FamilyHealthTabPostRunnable(this, mineFamilyHealthTabBinding));
        }
        binding.tabHealth.post(new FamilyHealthTabInitRunnable(this));
        binding.tabHealth.addOnTabSelectedListener(new FamilyHealthTabSelectedListener(this));
        // A null or empty headUrl shows the default picture instead of loading an image.
        if (TextUtils.isEmpty(headUrl)) {
            binding.ivHead.setImageResource(R.drawable.pic_mine_icon);
        } else {
            ImageLoader.with(this)
                    .load(headUrl)
                    .apply(LoadOptions.transformOf(new CircleTransform()))
                    .into(new FamilyHeadLoadListener(this));
        }
        binding.tvName.setText(displayName(followUser));
        // A height of 0 is shown as the placeholder value followed by the current height unit.
        if (height == 0) {
            binding.tvHeight.setText(getResources().getString(R.string.family_height, getResources().getString(R.string.health_default_value) + SportFormatter.heightUnit()));
        } else {
            // unitType 1 selects feet. cmToFt returns a string, which is parsed back to double so
            // ClickUtils.format can format it.
            if (UnitConfig.Holder.INSTANCE.unitType.getValue().intValue() == 1) {
                double hf = Double.parseDouble(SportFormatter.cmToFt(height));
                binding.tvHeight.setText(getResources().getString(R.string.family_height, ClickUtils.format(hf) + "ft"));
            } else {
                binding.tvHeight.setText(getResources().getString(R.string.family_height, ClickUtils.format(height) + "cm"));
            }
        }
        if (weight == 0) {
            binding.tvWeight.setText(getResources().getString(R.string.family_weight, getResources().getString(R.string.health_default_value) + SportFormatter.weightUnit()));
        } else {
            // Same unit switch as height: unitType 1 shows pounds, anything else shows kilograms.
            if (UnitConfig.Holder.INSTANCE.unitType.getValue().intValue() == 1) {
                double hf = Double.parseDouble(SportFormatter.kgToLbs(weight));
                binding.tvWeight.setText(getResources().getString(R.string.family_weight, ClickUtils.format(hf) + "lbs"));
            } else {
                binding.tvWeight.setText(getResources().getString(R.string.family_weight, ClickUtils.format(weight) + "kg"));
            }
        }
        if (time == 0) {
            binding.tvTime.setText(getResources().getString(R.string.family_time, getResources().getString(R.string.health_default_value)));
        } else {
            // Uses the default locale and time zone. A Long is formatted as milliseconds since the
            // epoch, so 5 March at 14:07 shows as "3/05 14:07".
            SimpleDateFormat sdf = new SimpleDateFormat("M/dd HH:mm");
            String date = sdf.format(time);
            binding.tvTime.setText(getResources().getString(R.string.family_time, date));
        }
    }

    /**
     * Falls back through remark, nickname, mobile and email, and returns "" when all are empty.
     * followUser must be non-null.
     */
    public final String displayName(FollowUserInfo followUser) {
        return !TextUtils.isEmpty(followUser.getRemarks()) ? followUser.getRemarks() : !TextUtils.isEmpty(followUser.getNickName()) ? followUser.getNickName() : !TextUtils.isEmpty(followUser.getMobile()) ? followUser.getMobile() : !TextUtils.isEmpty(followUser.getEmail()) ? followUser.getEmail() : "";
    }
}
