/*
 * Static helpers for an Android app, plus one shared instance, INSTANCE, that serves two roles: an
 * SLF4J logger factory that hands out no-op loggers, and an ExoPlayer cache listener that logs
 * cache events. Blood-pressure readings flow from getBpColor or getBpString, which read the user's
 * stored standard, into the ForType variants, then into getBpType, whose result ordinal picks a
 * color or string resource. Other helpers build coroutine scopes and shared flows, map BLE
 * connection states and integer codes, and read window or status-bar details from an Activity.
 * logDebug and logError tag each message with the calling frame found by getCallerTag.
 */
package app.util3;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.msg.cache.ExoPlayerCacheManager;
import com.health.yanhe.utils.BPTYPE;
import com.polidea.rxandroidble2.RxBleConnection;

import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

import global.AppGlobals;
import logging.Logger3;
import settings.SettingsStore;

public final class CommonUtils implements ILoggerFactory, CacheDataSource.EventListener {
    public CommonUtils() {
    }

    public static ArrayList cachedList;

    public static Application application;

    public static final CommonUtils INSTANCE = new CommonUtils();
    /**
     * Symbol instances act as sentinel markers compared by identity; the name string only shows up
     * in toString output.
     */
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");
    /**
     * One shared zero-length array, so callers needing an empty Continuation array need not
     * allocate a new one each time.
     */
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
    public static final Symbol REMOVE_PREPARED = new Symbol("REMOVE_PREPARED");

    public CommonUtils(boolean flag, Configuration configuration) {
    }

    @Override
    public void onCacheIgnored(int reason) {
        // Cache events are logged under the tag of ExoPlayerCacheManager, so they appear alongside
        // that manager's own log lines; the reason is logged as a raw int code.
        ExoPlayerCacheManager manager = ExoPlayerCacheManager.INSTANCE;
        Logger3.tag(manager.getTAG()).log("onCacheIgnored " + reason);
    }

    @Override
    public void onCachedBytesRead(final long cacheSizeBytes, final long cachedBytesRead) {
        // Both byte counts are logged as passed, with no unit conversion, under the same
        // cache-manager tag as onCacheIgnored.
        ExoPlayerCacheManager manager = ExoPlayerCacheManager.INSTANCE;
        Logger3.tag(manager.getTAG()).log(
                "cacheSizeBytes " + cacheSizeBytes + " cachedBytesRead " + cachedBytesRead);
    }


    public static final void setStatusBarColor(Activity activity, int color) {
        // Throws at once if activity is null, before the window is touched.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // The view is looked up by id in the window's decor view; if the current layout has no
        // such view, the method does nothing rather than failing.
        View findViewById = activity.getWindow().getDecorView().findViewById(R.id.status_bar_view);
        if (findViewById != null) {
            findViewById.setBackgroundColor(color);
        }
    }


    /**
     * Maps by ordinal position rather than by constant name: 0 to CONNECTING, 1 to CONNECTED, 2 to
     * DISCONNECTED, 3 to DISCONNECTING. Any other ordinal throws NoWhenBranchMatchedException, so
     * adding a library state needs a new branch here.
     */
    public static final YheConnectionState toConnectionState(RxBleConnection.RxBleConnectionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        int ordinal = state.ordinal();
        YheConnectionState connectionState;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    connectionState = YheConnectionState.DISCONNECTING;
                } else {
                    connectionState = YheConnectionState.DISCONNECTED;
                }
            } else {
                connectionState = YheConnectionState.CONNECTED;
            }
        } else {
            connectionState = YheConnectionState.CONNECTING;
        }
        return connectionState;
    }

    /**
     * Creates a scope on the main dispatcher backed by its own job.
     */
    public static final CoroutineScope createScope() {
        // A supervisor job lets one failing child coroutine fail without cancelling its siblings
        // or the scope itself; cancelling the job still ends every child.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CoroutineContext context = job.plus(mainDispatcher);
        return new ContextScope(context);
    }


    /**
     * Creates a shared flow; replay and extra buffer capacity must not be negative, and a
     * non-suspending overflow strategy needs at least one of them to be positive.
     */
    public static final MutableSharedFlow createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        String message;
        boolean valid = false;
        if ((replay >= 0 ? 1 : 0) != 0) {
            if ((extraBufferCapacity >= 0 ? 1 : 0) != 0) {
                // Checks run in order: replay is tested first, then extraBufferCapacity, then the
                // overflow rule. For example, replay 0 and extra 0 with DROP_OLDEST reach this
                // line and throw, while the same sizes with SUSPEND pass.
                if (replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) {
                    valid = true;
                }
                if (!valid) {
                    message = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow;
                    throw new IllegalArgumentException(message.toString());
                }
            } else {
                message = "extraBufferCapacity cannot be negative, but was " + extraBufferCapacity;
                throw new IllegalArgumentException(message.toString());
            }
        } else {
            message = "replay cannot be negative, but was " + replay;
            throw new IllegalArgumentException(message.toString());
        }
        // The int sum can overflow. For example, replay 1 plus Integer.MAX_VALUE wraps to a
        // negative number, so the total capacity is clamped to Integer.MAX_VALUE.
        int total = replay + extraBufferCapacity;
        int capacity = total >= 0 ? total : Integer.MAX_VALUE;
        return new SharedFlowImpl(replay, capacity, onBufferOverflow);
    }

    /**
     * Each mask bit resets one argument to its default before validation: bit 1 sets replay to 0,
     * bit 2 sets extra capacity to 0, bit 4 sets SUSPEND. For example, mask 6 keeps the given
     * replay but forces extra 0 and SUSPEND.
     */
    public static MutableSharedFlow createSharedFlowWithDefaults(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        if ((mask & 1) != 0) {
            replay = 0;
        }
        if ((mask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((mask & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return createSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }


    /**
     * Cancels the job of the given scope; throws if the scope has no job.
     */
    public static void cancelScope(CoroutineScope scope) {
        String str;
        // The job is looked up in the scope's context by Job.Key; a scope built from a context
        // without a job cannot be cancelled this way.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            str = "Scope cannot be cancelled because it does not have a job: " + scope;
            str.toString();
            throw new IllegalStateException(str);
        }
        // A null cause makes the job cancel with a default CancellationException; its children are
        // cancelled with it.
        job.cancel(null);
    }

    /**
     * Runs block in a ScopeCoroutine that shares the caller's context and continuation, starting
     * it undispatched in the current thread. The return value is either the block's result or the
     * coroutine suspension marker if the block suspended.
     */
    public static final Object collectWith(Function2 block, Continuation continuation) {
        ScopeCoroutine coroutine = new ScopeCoroutine<>(continuation.getContext(), continuation);
        Object result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
        return result;
    }

    public static void logError(Throwable throwable) {
        // The tag comes from getCallerTag through this one wrapper, which is the depth that its
        // fixed frame index expects.
        Log.e(getCallerTag(), Log.getStackTraceString(throwable));
    }


    public static final char[] hexDigits = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * 转换byte到16进制
     *
     * @param bytes byte数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexDigits = CommonUtils.hexDigits;
        char[] resultCharArray = null;
        // A null array gives null, while an empty array gives an empty string, because the result
        // array then has length zero.
        if (null == bytes) {
            return null;
        } else {
            int size = bytes.length;
            // Each byte becomes two characters, so the result length is twice the byte count; the
            // shift by one doubles it.
            resultCharArray = new char[size << 1];

            int i = 0;
            int j = 0;
            while (i < size) {
                // The byte is masked before the shift so that negative bytes do not bring in sign
                // bits. For example, byte 0xAB (-85) masked with 240 gives 0xA0, shifted gives 10,
                // 'a'; masked with 15 gives 11, 'b'; result "ab".
                resultCharArray[j++] = hexDigits[(bytes[i] & 240) >>> 4];
                resultCharArray[j++] = hexDigits[bytes[i] & 15];
                i++;
            }
        }

        return new String(resultCharArray);
    }

    /**
     * Returns the shared flow unchanged when the capacity is 0 or -3 with the suspending strategy,
     * otherwise wraps it with the given context, capacity and overflow strategy.
     */
    public static final Flow buffered(SharedFlow sharedFlow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // In the pass-through case no wrapping operator is added, so collectors subscribe to the
        // shared flow directly; any other capacity or strategy adds a channel-backed operator.
        if ((((capacity == 0) || (capacity == -3)) && onBufferOverflow == BufferOverflow.SUSPEND)) {
            return sharedFlow;
        }
        return new ChannelFlowOperatorImpl<>(sharedFlow, context, capacity, onBufferOverflow);
    }

    /**
     * Classifies a reading under one of four standards, 0 to 3; each branch tests its tiers
     * top-down, and the first match wins. Each tier needs both values below its bounds, so the
     * higher of the two values decides the tier. Any other standard value falls through to HIGH_3.
     */
    public static final BPTYPE getBpType(int systolic, int diastolic, int standard) {
        BPTYPE highNormalEn = BPTYPE.HIGH_NORMAL_EN;
        BPTYPE highNormal = BPTYPE.HIGH_NORMAL;
        BPTYPE ish = BPTYPE.ISH;
        BPTYPE high1 = BPTYPE.HIGH_1;
        BPTYPE high2 = BPTYPE.HIGH_2;
        BPTYPE normal = BPTYPE.NORMAL;
        BPTYPE low = BPTYPE.LOW;
        BPTYPE high3 = BPTYPE.HIGH_3;
        if (standard != 0) {
            if (standard != 1) {
                if (standard != 2) {
                    if (standard == 3) {
                        // Bounds here are strict, so 90/60 is not LOW: it fails this test and the
                        // ISH test, then matches NORMAL.
                        if (systolic < 90 && diastolic < 60) {
                            return low;
                        }
                        // ISH is tested before the normal tiers, so 145/85 returns ISH even though
                        // 85 alone would fit a lower tier.
                        if (systolic >= 140 && diastolic < 90) {
                            return ish;
                        }
                        if (systolic < 120 && diastolic < 80) {
                            return normal;
                        }
                        // Example: 125/85 fails NORMAL and this tier on diastolic 85, then matches
                        // HIGH_NORMAL_EN below.
                        if (systolic < 130 && diastolic < 80) {
                            return highNormal;
                        }
                        if (systolic < 140 && diastolic < 90) {
                            return highNormalEn;
                        }
                        if (systolic < 160 && diastolic < 100) {
                            return high1;
                        }
                        if (systolic < 180 && diastolic < 110) {
                            return high2;
                        }
                        return high3;
                    }
                } else {
                    if (systolic < 90 && diastolic < 60) {
                        return low;
                    }
                    if (systolic >= 140 && diastolic < 90) {
                        return ish;
                    }
                    if (systolic < 120 && diastolic < 80) {
                        // Only this standard returns OPTIMAL. Its NORMAL tier allows diastolic up
                        // to 84, where standard 3 stops at 79.
                        return BPTYPE.OPTIMAL;
                    }
                    if (systolic < 130 && diastolic < 85) {
                        return normal;
                    }
                    if (systolic < 140 && diastolic < 90) {
                        return highNormal;
                    }
                    if (systolic < 160 && diastolic < 100) {
                        return high1;
                    }
                    if (systolic < 180 && diastolic < 110) {
                        return high2;
                    }
                    return high3;
                }
            } else {
                // This standard has no ISH or IDH test and tops out at HIGH_2. For example, 150/85
                // fails every tier below and returns HIGH_2.
                if (systolic < 90 && diastolic < 60) {
                    return low;
                }
                if (systolic < 120 && diastolic < 80) {
                    return normal;
                }
                if (systolic < 130 && diastolic < 80) {
                    return highNormalEn;
                }
                if (systolic < 140 && diastolic < 90) {
                    return high1;
                }
                return high2;
            }
        } else {
            // IDH is tested first, so 130/95 returns IDH before any other tier is considered.
            if (systolic < 140 && diastolic >= 90) {
                return BPTYPE.IDH;
            }
            if (systolic >= 140 && diastolic < 90) {
                return ish;
            }
            // Unlike the other standards, LOW here is inclusive: 90/60 is LOW.
            if (systolic <= 90 && diastolic <= 60) {
                return low;
            }
            if (systolic < 120 && diastolic < 80) {
                return normal;
            }
            if (systolic < 140 && diastolic < 90) {
                return highNormal;
            }
            if (systolic < 160 && diastolic < 100) {
                return high1;
            }
            if (systolic < 180 && diastolic < 110) {
                return high2;
            }
            return high3;
        }
        // Reached only when standard is none of 0, 1, 2 or 3.
        return high3;
    }

    public static final int getBpColor(int systolic, int diastolic) {
        // The classification standard comes from stored settings, so the same reading can get a
        // different color once the user changes the standard.
        Number number = SettingsStore.decodeBpDefaultInt();
        Intrinsics.checkNotNullExpressionValue(number, "decodeBpDefaultInt()");
        return getBpColorForType(systolic, diastolic, number.intValue());
    }


    public static final int getBpColorForType(int systolic, int diastolic, int standard) {
        int resolve;
        // The switch keys on ordinal position, so the BPTYPE constant order must stay aligned with
        // these cases; ordinals 0 to 9 each pick a color resource, and any other throws.
        switch (getBpType(systolic, diastolic, standard).ordinal()) {
            case 0:
                // Each color is resolved through the global application context, so this works
                // without an Activity but needs AppGlobals to be initialized first.
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_low);
                break;
            case 1:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_optimal);
                break;
            case 2:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_normal);
                break;
            case 3:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_normal_high);
                break;
            case 4:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_normal_high_en);
                break;
            case 5:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_hight_1);
                break;
            case 6:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_hight_2);
                break;
            case 7:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_hight_3);
                break;
            case 8:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_ish);
                break;
            case 9:
                resolve = ContextCompat.getColor(AppGlobals.getContext(), R.color.bp_idh);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resolve;
    }

    public static final String getBpString(int systolic, int diastolic) {
        // Reads the same stored standard as getBpColor, so the label and color for a reading
        // always come from one classification.
        Number number = SettingsStore.decodeBpDefaultInt();
        Intrinsics.checkNotNullExpressionValue(number, "decodeBpDefaultInt()");
        return getBpStringForType(systolic, diastolic, number.intValue());
    }

    public static final String getBpStringForType(int systolic, int diastolic, int standard) {
        String string;
        // Uses the same ordinal-to-case layout as getBpColorForType; reordering BPTYPE would shift
        // both lookups together.
        switch (getBpType(systolic, diastolic, standard).ordinal()) {
            case 0:
                string = AppGlobals.getContext().getString(R.string.bp_low);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_low)");
                break;
            case 1:
                string = AppGlobals.getContext().getString(R.string.bp_optimal);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_optimal)");
                break;
            case 2:
                string = AppGlobals.getContext().getString(R.string.bp_normal);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_normal)");
                break;
            case 3:
                string = AppGlobals.getContext().getString(R.string.bp_more_hight);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_more_hight)");
                break;
            case 4:
                string = AppGlobals.getContext().getString(R.string.bp_more_hight_en);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_more_hight_en)");
                break;
            case 5:
                string = AppGlobals.getContext().getString(R.string.bp_more_hight_1);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_more_hight_1)");
                break;
            case 6:
                string = AppGlobals.getContext().getString(R.string.bp_more_hight_2);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_more_hight_2)");
                break;
            case 7:
                string = AppGlobals.getContext().getString(R.string.bp_more_hight_3);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_more_hight_3)");
                break;
            case 8:
                string = AppGlobals.getContext().getString(R.string.bp_more_hight_4);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.bp_more_hight_4)");
                break;
            case 9:
                // Ordinal 9 draws its label from this resource id as named; it is not part of the
                // bp_more_hight series.
                string = AppGlobals.getContext().getString(R.string.FA0647);
                Intrinsics.checkNotNullExpressionValue(string, "g_appContext.getString(R.string.FA0647)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    /**
     * Builds a log tag from the class, method, file and line of a frame further up the stack.
     */
    public static String getCallerTag() {
        // The fixed index 4 picks a frame a set number of calls above this method, so it only
        // names the real caller when the method is reached through exactly one wrapper such as
        // logDebug or logError. Adding or removing a wrapper shifts the reported frame, and a
        // stack shorter than five frames throws.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String className = stackTraceElement.getClassName();
        // Keeps the text after the last dot. If there is no dot, lastIndexOf gives -1, so the full
        // name is kept; nested classes keep their '$' part.
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        // The tag has a fixed prefix, a bar, then frame details, for example
        // CameraScan|MainActivity.onCreate(MainActivity.java:42).
        return ("CameraScan" + "|" +
                String.format(Locale.getDefault(), "%s.%s(%s:%d)", simpleName, stackTraceElement.getMethodName(),
                        stackTraceElement.getFileName(), Integer.valueOf(stackTraceElement.getLineNumber())));
    }

    /**
     * Each activity window gets one LiveData instance, stored as a tag on its decor view. Repeat
     * calls return the same object, so observers and writers share it.
     */
    public static final LiveData getNavigationHeightLiveData(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Object tag = activity.getWindow().getDecorView().getTag(R.id.navigation_height_live_data);
        // A tag that exists but is not a LiveData is treated as absent and overwritten.
        LiveData liveData = tag instanceof LiveData ? (LiveData) tag : null;
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            activity.getWindow().getDecorView().setTag(R.id.navigation_height_live_data, liveData);
        }
        return liveData;
    }


    public static final int getStatusBarHeight(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Looks up the platform's own dimension by name at run time; if the lookup finds nothing,
        // the identifier is 0 and the method returns 0.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return activity.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }


    @Override
    public Logger getLogger(String name) {
        // The same no-op logger is returned for every name, so SLF4J output routed through this
        // factory is discarded.
        return NOPLogger.NOP_LOGGER;
    }

    public String getFragmentTag(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The hash code separates instances of the same class as far as their hash codes differ;
        // the result is not stable across process restarts.
        return fragment.getClass().getName() + "-_-" + fragment.hashCode();
    }

    public Spannable toSpannable(Object charSequence) {
        // Converts through toString, so any object works, but null throws.
        return new SpannableString(charSequence.toString());
    }

    public static final CoroutineScope plusContext(CoroutineScope scope, CoroutineContext context) {
        // Entries in context override entries with the same key in the scope's context, such as a
        // dispatcher or job.
        return new ContextScope(scope.getCoroutineContext().plus(context));
    }

    /**
     * Creates a scope for the context, adding a job when the context has none.
     */
    public static final CoroutineScope scopeOf(CoroutineContext context) {
        // The added job is a plain Job, not a supervisor, so one failing child cancels the whole
        // scope.
        return new ContextScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
    }

    public static void logDebug(String message) {
        Log.d(getCallerTag(), String.valueOf(message));
    }

    /**
     * Maps 4 and 8 to 1 and 5 to 2; every other code, including negative ones, gives 0.
     */
    public static final int mapConnectionCode(int code) {
        if (code != 4) {
            if (code != 5) {
                return code != 8 ? 0 : 1;
            }
            return 2;
        }
        return 1;
    }

    public static final boolean isScopeActive(CoroutineScope scope) {
        CoroutineContext context = scope.getCoroutineContext();
        Job job = context.get(Job.Key);
        // A scope with no job counts as active, since nothing in its context can be cancelled.
        return job != null ? job.isActive() : true;
    }

    public static final boolean isSpecialCode(int code) {
        // The same codes 5 and 8 that mapConnectionCode maps to non-zero values, though to
        // different results (2 and 1).
        return code == 5 || code == 8;
    }

    public static final boolean isY006Model(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The prefix test ignores case, so "y006" matches as well; strings shorter than the prefix
        // return false.
        return StringsKt.startsWith(str, "Y006", true);
    }

    public static final boolean isSpecialModel(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // True if any one of the three prefixes matches, again ignoring case.
        return StringsKt.startsWith(str, "Y007", true) || StringsKt.startsWith(str, "M700", true) || StringsKt.startsWith(str, "S700", true);
    }

    /** Opens the ARouter page at path. */
    public static void navigation(String path) {
        // Builds a route from path and navigates at once; no extras or flags are attached.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
    }

    /** Shows the string resId as a toast for the given Toast duration. */
    public static void toast(int resId, int duration) {
        // Uses the application context, so no Activity is needed, but Toast.makeText must run on a
        // thread with a Looper, normally the main thread.
        android.widget.Toast.makeText(com.health.yanhe.App.Companion.getContext(), resId, duration).show();
    }
}
