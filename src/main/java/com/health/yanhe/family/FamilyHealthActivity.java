/*
 * Shows one followed user's health pages in five tabs for blood pressure, heart rate, blood
 * oxygen, steps and sleep. Above them sits a header card with the avatar, name, height, weight and
 * a time. ARouter injects the route extras into the @Autowired fields early in onCreate, before
 * any of them is read. The fragments then receive userId, plus height for steps, and the header is
 * formatted from the same fields. Tab views, tab selection, clicks and avatar loading are handed
 * to helper classes that receive this activity. When a started screen returns result code 100, the
 * shown name switches to the returned remark.
 */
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
import com.health.yanhe.App;
import com.health.yanhe.user.UserHelper;

import app.helper.DensityUtils;
import app.helper.ViewUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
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
import units.UnitsKt;
import com.app.ui.databinding.ActivityFamilyHealthBinding;
import com.app.ui.databinding.MineFamilyHealthTabBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/family/health")
public class FamilyHealthActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    @Autowired(name = "head_url")
    public String headUrl;
    public ActivityFamilyHealthBinding binding;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Both arrays are indexed by tab position. Each has five entries, in the same order as the
     * fragments added in onCreate.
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
        // Result code 100 carries a new remark in the "name" extra. It is saved on followUser so
        // that displayName now prefers it.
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
        // Must run before any read of userId, height, weight, time, headUrl or followUser below.
        // Until then those fields hold Java defaults.
        ARouter.getInstance().inject(this);
        setContentView(binding.getRoot());
        fragments.add(FamilyBloodPressureFragment.getFragment(userId));
        fragments.add(FamilyHeartRateFragment.getFragment(userId));
        fragments.add(FamilyBloodOxygenFragment.getFragment(userId));
        fragments.add(FamilyStepsFragment.getFragment(userId, height));
        fragments.add(FamilySleepFragment.getFragment(userId));
        // A limit of 5 keeps every health page alive while another tab is shown.
        binding.vpHealth.setOffscreenPageLimit(5);
        binding.vpHealth.setNoScroll(true);
        FamilyHealthPagerAdapter adapter = new FamilyHealthPagerAdapter(this, getSupportFragmentManager());
        binding.vpHealth.setAdapter(adapter);
        // From here the tab count follows the adapter's page count. The loop below uses that count
        // to index tabIconRes and tabTitleRes.
        binding.tabHealth.setupWithViewPager(binding.vpHealth);

        binding.clInfo.setShadowColor(App.context.getResources().getColor(R.color.black));
        // The 24dp radius and 4dp shadow are converted to pixels for the current screen.
        binding.clInfo.setRadiusAndShadow(AutoSizeUtils.dp2px(App.context, 24), 1, AutoSizeUtils.dp2px(App.context, 4), 0.5f);
        binding.ivMore.setOnClickListener(new FamilyHealthMoreClickListener(this));
        binding.ivBack.setOnClickListener(new FamilyHealthBackClickListener(this));
        for (int index = 0; index < binding.tabHealth.getTabCount(); index++) {
            MineFamilyHealthTabBinding mineFamilyHealthTabBinding = MineFamilyHealthTabBinding.inflate(getLayoutInflater());
            mineFamilyHealthTabBinding.ivIcon.setImageResource(tabIconRes[index]);
            // A title whose resolved text contains "Sp" gets its text from
            // ViewUtils.setBloodOxygenText instead of the plain string resource.
            if (getString(tabTitleRes[index]).contains("Sp")) {
                ViewUtils.setBloodOxygenText(mineFamilyHealthTabBinding.tvTitle);
            } else {
                mineFamilyHealthTabBinding.tvTitle.setText(tabTitleRes[index]);
            }
            binding.tabHealth.getTabAt(index).setCustomView(mineFamilyHealthTabBinding.getRoot());
            // Each custom tab view gets its own posted runnable. It runs later on the UI thread
            // with the binding it was built for, after the view is attached to its tab.
            binding.tabHealth.post(new FamilyHealthTabPostRunnable(this, mineFamilyHealthTabBinding));
        }
        // Posted after the per-tab runnables on the same view queue, so it runs once all of them
        // have run.
        binding.tabHealth.post(new FamilyHealthTabInitRunnable(this));
        binding.tabHealth.addOnTabSelectedListener(new FamilyHealthTabSelectedListener(this));
        // An empty or null headUrl shows the bundled placeholder. Otherwise Glide loads the image,
        // crops it to a circle and delivers it to FamilyHeadLoadListener.
        if (TextUtils.isEmpty(headUrl)) {
            binding.ivHead.setImageResource(R.drawable.pic_mine_icon);
        } else {
            Glide.with(this)
                    .load(headUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(new FamilyHeadLoadListener(this));
        }
        binding.tvName.setText(displayName(followUser));
        // A height of 0 shows the default-value string with the unit label. With UserHelper.unit
        // equal to 1, the height goes through convertHeight, is parsed back, and is shown with
        // "ft". Any other unit shows the stored value with "cm".
        if (height == 0) {
            binding.tvHeight.setText(getResources().getString(R.string.family_height, getResources().getString(R.string.health_default_value) + DensityUtils.getHeightUnitLabel()));
        } else {
            if (UserHelper.unit == 1) {
                double hf = Double.parseDouble(DensityUtils.convertHeight(height));
                binding.tvHeight.setText(getResources().getString(R.string.family_height, DensityUtils.formatFloat((float) hf) + "ft"));
            } else {
                binding.tvHeight.setText(getResources().getString(R.string.family_height, DensityUtils.formatFloat(height) + "cm"));
            }
        }
        // Same scheme as height. 0 shows the default string with weightUnit(), unit 1 shows
        // formatWeight's result with "lbs", and anything else shows the stored value with "kg".
        if (weight == 0) {
            binding.tvWeight.setText(getResources().getString(R.string.family_weight, getResources().getString(R.string.health_default_value) + UnitsKt.weightUnit()));
        } else {
            if (UserHelper.unit == 1) {
                double hf = Double.parseDouble(UnitsKt.formatWeight(weight));
                binding.tvWeight.setText(getResources().getString(R.string.family_weight, DensityUtils.formatFloat((float) hf) + "lbs"));
            } else {
                binding.tvWeight.setText(getResources().getString(R.string.family_weight, DensityUtils.formatFloat(weight) + "kg"));
            }
        }
        // time is read as epoch milliseconds. It is formatted in the default locale and time zone
        // as an unpadded month, a two-digit day and 24-hour hours and minutes.
        if (time == 0) {
            binding.tvTime.setText(getResources().getString(R.string.family_time, getResources().getString(R.string.health_default_value)));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("M/dd HH:mm");
            String date = sdf.format(time);
            binding.tvTime.setText(getResources().getString(R.string.family_time, date));
        }
    }

    /**
     * Returns the first non-empty value of remarks, nickname, mobile and email, in that order, or
     * "" when all four are empty. For example, empty remarks and nickname with a mobile set yields
     * the mobile. followUser must not be null.
     */
    public final String displayName(FollowUserInfo followUser) {
        return !TextUtils.isEmpty(followUser.getRemarks()) ? followUser.getRemarks() : !TextUtils.isEmpty(followUser.getNickName()) ? followUser.getNickName() : !TextUtils.isEmpty(followUser.getMobile()) ? followUser.getMobile() : !TextUtils.isEmpty(followUser.getEmail()) ? followUser.getEmail() : "";
    }
}
