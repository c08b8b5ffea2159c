package com.health.yanhe.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.mvrx.CoroutinesStateStore;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host's part under Robolectric: starts the app from its launcher intent, runs the
 * main looper (the app's own timers), starts the activities the app asks for and ends the ones it
 * finishes, handing a result back to the screen that asked for it, and creates the services it binds
 * or starts, as the system would on a device.
 */
public final class Host {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * The activities of this process not yet destroyed, those that a test built itself too: Robolectric
     * ends none after a test, and one left standing still follows the process-wide state
     * (UserHelper.loginState, EventBus ...) and acts in a later test.
     */
    private static final java.util.Set<Activity> standing =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public Host() {
        // A fresh start of the app has no screen standing: end those an earlier test left.
        endStanding(app);
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        // ARouter keeps the Application of its first init (init runs once a process); each test has
        // its own, so a navigation() without a context is pointed at this test's.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bindServices();
        // Robolectric runs one process: FileDownloader's service, which the manifest puts in its own process,
        // would share the library's singletons with the app here, so the host runs it in the app's process
        // (the library's own option, process.non-separate).
        try {
            com.liulishuo.filedownloader.util.FileDownloadHelper.holdContext(app);
            java.lang.reflect.Field shared = com.liulishuo.filedownloader.util.FileDownloadProperties.class.getField("processNonSeparate");
            shared.setAccessible(true);
            shared.setBoolean(com.liulishuo.filedownloader.util.FileDownloadProperties.getImpl(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final java.util.Map<String, Service> started = new java.util.HashMap<>();

    /** Creates a service the app started (once) and hands it each start, as the system would. */
    @SuppressWarnings("unchecked")
    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                String name = intent.getComponent().getClassName();
                Service service = started.get(name);
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get();
                    started.put(name, service);
                }
                service.onStartCommand(intent, 0, started.size());
            } catch (ClassNotFoundException e) {
                System.out.println("[host] service not in the build: " + intent.getComponent());
            }
        }
    }

    /** Each service the manifest declares can be bound: the system creates it when the app first uses its binder. */
    private void bindServices() {
        try {
            ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                ComponentName component = new ComponentName(app, service.name);
                Intent intent = new Intent().setComponent(component);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, new ServiceBinder(intent));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A bound service's binder: the service is created on first use and its own onBind answers. */
    private static final class ServiceBinder extends Binder {
        private final Intent intent;
        private IBinder service;

        ServiceBinder(Intent intent) {
            this.intent = intent;
        }

        @SuppressWarnings("unchecked")
        private synchronized IBinder service() {
            if (service == null) {
                try {
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    service = Robolectric.buildService(type, intent).create().get().onBind(intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return service;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            IBinder binder = service();
            return binder == null ? null : binder.queryLocalInterface(descriptor);
        }
    }

    /** Starts the activity that the launcher intent of the app names. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return current();
    }

    /** Lets the app run for the given time, then starts and ends activities as it asked. */
    public void run(Duration time) {
        startServices();
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        startServices();
        // ARouter runs its interceptors on its own pool and starts the screen from there: let it
        // finish (a task that makes no progress for 500 ms, e.g. one an interceptor holds back, is
        // not waited for). With no screen left standing, wait a moment longer for the next one.
        // Mavericks applies the view models' state changes on a pool of its own: let them land too.
        ThreadPoolExecutor router = DefaultPoolExecutor.getInstance();
        ThreadPoolExecutor states = statePool();
        long done = router.getCompletedTaskCount();
        for (int i = 0, still = 0; i < 300; i++) {
            boolean routing = still < 50 && router.getCompletedTaskCount() < router.getTaskCount();
            boolean starting = i < 100 && shadowOf(app).peekNextStartedActivity() == null
                    && stack.stream().allMatch(c -> c.get().isFinishing());
            boolean storing = states.getCompletedTaskCount() < states.getTaskCount();
            if (!routing && !starting && !storing) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            ShadowLooper.idleMainLooper();
            long now = router.getCompletedTaskCount();
            still = now == done ? still + 1 : 0;
            done = now;
        }
        ShadowLooper.idleMainLooper();
        // Epoxy builds the lists' rows on a thread of its own, then shows them on the main thread.
        Looper lists = EpoxyAsyncUtil.getAsyncBackgroundHandler().getLooper();
        for (int i = 0; i < 3 && lists.getThread().isAlive(); i++) {
            shadowOf(lists).idle();
            ShadowLooper.idleMainLooper();
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                Activity finished = controller.get();
                controller.pause().stop().destroy();
                stack.remove(i);
                // A screen started for a result hands it to the one that started it, as the system does.
                if (i > 0) {
                    try {
                        shadowOf(stack.get(i - 1).get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result to hand on
                    }
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The pool on which Mavericks' state stores apply their changes (private to the library). */
    private static ThreadPoolExecutor statePool() {
        try {
            Field field = CoroutinesStateStore.class.getDeclaredField("flushDispatcher");
            field.setAccessible(true);
            return (ThreadPoolExecutor) ((ExecutorCoroutineDispatcher) field.get(null)).getExecutor();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the activities of earlier tests (of another Application than [current]). */
    private static void endStanding(Application current) {
        for (Activity activity : new ArrayList<>(standing)) {
            if (activity.getApplication() == current) {
                continue;
            }
            standing.remove(activity);
            try {
                if (!activity.isDestroyed()) {
                    new android.app.Instrumentation().callActivityOnDestroy(activity);
                }
            } catch (RuntimeException e) {
                System.out.println("[host] ending " + activity + ": " + e);
            }
        }
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, android.os.Bundle state) {
            standing.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            standing.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
        }
    }

    /** The top activity, or null once the app has none left. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog showing over the app, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null) {
            System.out.println("[host] no activity for " + intent);
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // A singleTask screen already standing comes to the front with the new intent and the
            // screens above it close, as the system does (the main screen after a log-in).
            if (app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()) {
                        while (stack.size() > i + 1) {
                            stack.remove(stack.size() - 1).pause().stop().destroy();
                        }
                        stack.get(i).newIntent(intent);
                        return;
                    }
                }
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            System.out.println("[host] activity not in the build: " + component.getClassName());
        }
    }
}
