/*
 * One shared instance, reached through getInstance, holds MutableLiveData fields that health
 * screens observe and post to. The constructor seeds the upper and lower limits, the score and the
 * blood-pressure goal from UserHelper's static fields as they stand at that moment, and seeds the
 * default limit with 10000. The remaining holders start empty, so their value is null until
 * something posts to them.
 */
package app.helper;

import androidx.lifecycle.MutableLiveData;

import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.GoalBpRequest;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.user.UserHelper;

import java.util.List;

public final class HealthViewModel2 {
    public HealthViewModel2() {
        intValueLive = new MutableLiveData<>();
        new MutableLiveData<>();
        watchDialLive = new MutableLiveData<>();

        userLive = new MutableLiveData<>();

        UserHelper userHelper = UserHelper.INSTANCE;
        // The values are read from UserHelper once, here; a later change to mToptarget or
        // mLoTarget does not reach these holders unless someone sets them.
        upperLimitLive = new MutableLiveData<>(UserHelper.mToptarget);
        lowerLimitLive = new MutableLiveData<>(UserHelper.mLoTarget);

        defaultLimitLive = new MutableLiveData<>(10000);

        scoreLive = new MutableLiveData<>(UserHelper.mScore);
        // The goal request takes the high line value first and the low one second, both captured
        // at construction time.
        goalBpRequestLive = new MutableLiveData<>(new GoalBpRequest(UserHelper.mTargetHighLinePaint, UserHelper.mTargetLowLinePaint));
        timestampLive = new MutableLiveData<>();
        new MutableLiveData<>();
        watchDialListLive = new MutableLiveData<>();
        // The standard page reads it as lowerLimitLive: one value under both names.
        bp_standard = lowerLimitLive;
    }

    public MutableLiveData<Integer> intValueLive;

    public MutableLiveData<WatchDialBean> watchDialLive;
    
    public MutableLiveData<UserBean.User> userLive;
    
    public MutableLiveData<Integer> upperLimitLive;

    public MutableLiveData<Integer> lowerLimitLive;

    public MutableLiveData<Integer> defaultLimitLive;

    public MutableLiveData<Float> scoreLive;

    public MutableLiveData<GoalBpRequest> goalBpRequestLive;

    public MutableLiveData<Long> timestampLive;

    public MutableLiveData<List<WatchDialBean>> watchDialListLive;

    /** The blood-pressure standard the charts draw by (-1: the stored one, AppNotifySetter.getBpStandard). */
    public MutableLiveData<Integer> bp_standard;

    /** The shared instance (ViewModelHolder.INSTANCE). */
    public static HealthViewModel2 getInstance() {
        return ViewModelHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when ViewModelHolder is first touched,
     * normally by getInstance, and JVM class initialization makes that happen once even when
     * several threads race.
     */
    public static final class ViewModelHolder {
        public static final HealthViewModel2 INSTANCE = new HealthViewModel2();
    }
}
