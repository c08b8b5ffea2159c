package cn.jiguang.commons.location;

import strings.StringUtils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.jiguang.commons.cache.CacheManager2;
import cn.jiguang.commons.data.DataCollectionController;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.model.LocationGpsInfo;
import cn.jiguang.commons.stats.ExceptionStatsReporter;
import cn.jiguang.commons.threadpool.SdkThreadPoolManager;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import reporting.ErrorLogger;

/**
 * Location manager with caching and retry mechanism
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";

    // Supported location providers
    private static final String[] PROVIDERS = {
            LocationManager.PASSIVE_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.GPS_PROVIDER
    };

    // Single instance holder
    public abstract static class SingletonHolder {
        /**
         * Built on first access to SingletonHolder, so class loading gives exactly one instance
         * without locking. The constructor reads ContextProvider at that moment, and a null
         * context leaves locationManager null for the life of the process.
         */
        private static final LocationUtils INSTANCE = new LocationUtils();

        public static LocationUtils getInstance() {
            return INSTANCE;
        }
    }

    private final LocationManager locationManager; // System location manager
    private volatile HandlerThread handlerThread; // Background thread for listening location
    private volatile Handler handler; // Handler bound to background thread

    /**
     * Newest fix, either from a listener callback or restored from the store. getFreshCache
     * returns it only within 40 s of its fix time.
     */
    private final AtomicReference<LocationGpsInfo> lastLocation = new AtomicReference<>();
    /**
     * Provider, latch and listener of the one in-flight request. requestUpdates reads them instead
     * of taking arguments, and cleanup nulls all three.
     */
    private final AtomicReference<String> pendingProvider = new AtomicReference<>();
    private final AtomicReference<CountDownLatch> pendingLatch = new AtomicReference<>();
    private final AtomicReference<LocationListener> pendingListener = new AtomicReference<>();
    /**
     * Becomes true after the first live fix is cached and never resets. Until then
     * pickBestProvider skips the passive provider.
     */
    private final AtomicBoolean cacheUpdated = new AtomicBoolean(false);
    /**
     * At most one background request runs. scheduleBackground sets this with compareAndSet and
     * performRequest clears it in its finally block.
     */
    private final AtomicBoolean backgroundRunning = new AtomicBoolean(false);
    /**
     * Keeps one entry per provider name queried, including null results. Entries are replaced,
     * never removed.
     */
    private final ConcurrentHashMap<String, CachedLocation> cachedLocations = new ConcurrentHashMap<>();

    /**
     * Cached lookup returned by {@link #queryLastKnown(LocationManager, String)}.
     *
     * A null {@link #location} caches a lookup that returned no data.
     */
    public static class CachedLocation {
        public final Location location;  // May be null to indicate a cached negative result
        public final long timestamp;     // Time when the cache entry was created

        public CachedLocation(Location location, long timestamp) {
            this.location = location;
            this.timestamp = timestamp;
        }

        public boolean isFresh(long now) {
            // Math.abs makes a timestamp in the future count by its distance. An entry created at
            // 10,000 ms is fresh at 11,999 but not at 12,000.
            return Math.abs(now - timestamp) < 2_000L;
        }
    }

    // Background task for silent location update
    private final Runnable backgroundTask = LocationUtils.this::performRequest;

    /**
     * Private constructor, singleton mode
     */
    private LocationUtils() {
        Context context = ContextProvider.getContext();
        // Null when no context is available. canRequestLocation then rejects every call.
        locationManager = context != null ? (LocationManager) context.getSystemService(Context.LOCATION_SERVICE) : null;
    }

    /**
     * Get singleton instance
     */
    public static LocationUtils getShared() {
        return SingletonHolder.getInstance();
    }

    /**
     * Checks whether location retrieval should proceed.
     * <p>
     * This method validates that the {@link LocationManager} is available,
     * the app has the required location permissions, and that at least one
     * location provider (GPS, network or passive) is enabled on the device.
     * </p>
     * <p>
     * Note: When {@link android.os.Build.VERSION#SDK_INT} is 31 or higher,
     * this uses {@link LocationManager#isLocationEnabled()} which
     * reflects the global system location toggle.
     * </p>
     *
     * @return {@code true} if location can be retrieved, {@code false} otherwise
     */
    private boolean canRequestLocation() {
        // Each failure records its own code, so this order decides which code is reported when
        // several checks fail.
        if (locationManager == null) {
            Logger2.warn(TAG, "loc:err:mgr_null");
            ExceptionStatsReporter.getInstance().recordNetworkError(3019);
            return false;
        }
        if (!PermissionHelper.hasLocationPermission()) {
            Logger2.warn(TAG, "loc:err:no_perm");
            ExceptionStatsReporter.getInstance().recordNetworkError(3018);
            return false;
        }
        if (!isLocationServiceEnabled()) {
            Logger2.warn(TAG, "loc:err:service_disabled");
            ExceptionStatsReporter.getInstance().recordNetworkError(3024);
            return false;
        }
        return true;
    }

    /**
     * Retrieve cached location or {@code null} if unavailable/stale.
     */
    private LocationGpsInfo getFreshCache() {
        LocationGpsInfo cache = lastLocation.get();
        if (cache != null) {
            // Age is measured from the provider's fix time, not from fetchTime. A fix taken 30 s
            // ago is returned; one taken 40 s ago is not.
            long age = Math.abs(System.currentTimeMillis() - cache.time);
            if (age < TimeUnit.SECONDS.toMillis(40)) {
                return cache;
            }
        }
        return null;
    }

    /**
     * Get current location from the memory cache or, failing that, from the stored location.
     * <p>
     * This method does not perform a blocking system request; a background
     * location request is scheduled instead.
     * </p>
     *
     * @return Current location info if available, or {@code null} if location cannot be
     * requested or no location is cached or stored
     */
    public LocationGpsInfo getLocation() {
        // Precondition: must support location
        if (!canRequestLocation()) return null;
        return loadLocation();
    }

    /**
     * Memory cache first, then the stored copy. Either hit records 3000 and a double miss records
     * 3001.
     */
    private LocationGpsInfo loadLocation() {
        Logger2.info(TAG, "loc:start");
        LocationGpsInfo cache = getFreshCache();
        if (cache != null) {
            Logger2.info(TAG, "loc:cache_hit:lat=" + cache.latitude + ",lng=" + cache.longitude);
            ExceptionStatsReporter.getInstance().recordNetworkError(3000);
        } else {
            Logger2.info(TAG, "loc:cache_miss");
            LocationGpsInfo saved = loadSavedLocation();
            if (saved != null) {
                Logger2.info(TAG, "loc:sp_hit:lat=" + saved.latitude + ",lng=" + saved.longitude);
                ExceptionStatsReporter.getInstance().recordNetworkError(3000);
                // The stored copy keeps its original fix time, so later calls skip it in
                // getFreshCache once that fix is 40 s old.
                lastLocation.set(saved);
                cache = saved;
            } else {
                Logger2.info(TAG, "loc:sp_miss");
                Logger2.info(TAG, "loc:no_data:trigger_bg");
                ExceptionStatsReporter.getInstance().recordNetworkError(3001);
                cache = null;
            }
        }
        // Runs on hits and misses alike, so a fresh hit still triggers a refresh. The call is
        // dropped while a request is already running.
        scheduleBackground();
        return cache;
    }

    /**
     * Ensures a background handler thread is available.
     * Lazily initializes the {@link HandlerThread} and {@link Handler} for posting listener work.
     */
    private void ensureHandlerThread() {
        // Also recreates the thread if it has quit. The second check inside the lock stops two
        // callers from each starting one.
        if (handlerThread == null || !handlerThread.isAlive()) {
            synchronized (this) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    handlerThread = new HandlerThread("jg_c_location");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * Caches the provided location and updates the SDK cache.
     */
    private void cacheLocation(LocationGpsInfo info) {
        if (info == null) {
            Logger2.warn(TAG, "loc:err:cache_null");
            return;
        }
        Logger2.info(TAG, "loc:cache:updating");
        // Set before the listener's finally releases the latch, so requestFreshLocation finds this
        // fix in lastLocation once await returns.
        lastLocation.set(info);
        cacheUpdated.set(true);
        CacheManager2.getInstance().updateCache(1502, info);
        saveLocation(info);
        Logger2.info(TAG, "loc:cache:updated");
    }

    private void requestUpdates() {
        try {
            // Ensure handler thread is ready
            ensureHandlerThread();

            // If any pending value is null there is nothing to register. The latch is released at
            // once instead of waiting out the timeout.
            final String provider = pendingProvider.get();
            final LocationListener listener = pendingListener.get();
            if (locationManager == null || provider == null || listener == null) {
                Logger2.warn(TAG, "loc:req_err:null_param");
                signalLatch(pendingLatch.get());
                return;
            }

            if (!isProviderEnabled(provider)) {
                Logger2.warn(TAG, "loc:req_err:provider_disabled:" + provider);
                // Early exit – avoid waiting for timeout when provider is unavailable
                signalLatch(pendingLatch.get());
                return;
            }

            // Registering on the handler thread makes callbacks arrive on its looper. The pool
            // thread that calls this has no looper of its own.
            handler.post(() -> {
                try {
                    // Register location update listener
                    // minTime = 2000ms (2 seconds) - Minimum interval between updates
                    locationManager.requestLocationUpdates(provider, 2000, 0, listener);
                    Logger2.info(TAG, "loc:req_registered:" + provider);
                } catch (Exception e) {
                    ErrorLogger.logError(e, StringUtils.newBuilder("loc:req_err:"), TAG);
                    // This runs after requestUpdates has returned, so it releases whichever latch
                    // is pending at that moment.
                    signalLatch(pendingLatch.get());
                }
            });
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:req_err:"), TAG);
            signalLatch(pendingLatch.get());
        }
    }

    /**
     * Accepts null and swallows errors because it runs from finally blocks and from cleanup.
     */
    private void removeListener(LocationListener listener) {
        try {
            if (locationManager != null && listener != null) {
                locationManager.removeUpdates(listener);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:err:remove_updates:"), TAG);
        }
    }

    /**
     * Creates a {@link LocationListener} that delegates updates and releases the provided latch.
     */
    private LocationListener createListener(CountDownLatch latch) {
        // A fix, an out-of-service status and a disabled provider all release the same latch. A
        // conversion error still releases it, so the waiter can see "completed" while lastLocation
        // still holds an earlier value.
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location loc) {
                try {
                    LocationGpsInfo info = convertLocation(loc);
                    if (info != null) {
                        cacheLocation(info);
                        Logger2.info(TAG, "loc:callback:ok:" + loc.getProvider());
                    }
                } catch (Exception e) {
                    Logger2.warn(TAG, "loc:callback:err:" + e.getMessage());
                } finally {
                    signalLatch(latch);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // Only OUT_OF_SERVICE ends the wait. Temporarily unavailable is left to the
                // timeout.
                if (status == LocationProvider.OUT_OF_SERVICE) {
                    Logger2.warn(TAG, "loc:provider_out:" + provider);
                    signalLatch(latch);
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                Logger2.warn(TAG, "loc:provider_disabled:" + provider);
                signalLatch(latch);
            }
        };
    }

    /**
     * Convert system Location object to custom LocationGpsInfo object
     */
    private LocationGpsInfo convertLocation(Location location) {
        if (location == null) return null;

        LocationGpsInfo info = new LocationGpsInfo();

        // GPS coordinates (latitude and longitude)
        info.latitude = location.getLatitude();
        info.longitude = location.getLongitude();

        // Location accuracy in meters
        info.accuracy = location.getAccuracy();

        // Direction of travel in degrees (0-360)
        info.bearing = location.getBearing();

        // Speed in meters per second
        info.speed = location.getSpeed();

        // Altitude in meters above WGS84 reference ellipsoid
        info.altitude = location.getAltitude();

        // Location provider (GPS, Network, Passive)
        info.provider = location.getProvider();

        // GPS time (UTC milliseconds since January 1, 1970)
        info.time = location.getTime();

        // Application timestamp when location was obtained
        info.fetchTime = System.currentTimeMillis();

        // Mock location flag
        info.isFromMockProvider = location.isFromMockProvider();

        return info;
    }


    /**
     * Persists the location as JSON in the local key-value store.
     */
    private void saveLocation(LocationGpsInfo info) {
        // A null provider is stored as an empty string, so the key is always present.
        if (info == null) {
            Logger2.warn(TAG, "loc:sp:save:null");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("lat", info.latitude);
            json.put("lng", info.longitude);
            json.put("acc", info.accuracy);
            json.put("alt", info.altitude);
            json.put("bearing", info.bearing);
            json.put("speed", info.speed);
            json.put("time", info.time);
            json.put("fetch", info.fetchTime);
            json.put("provider", info.provider == null ? "" : info.provider);
            json.put("mock", info.isFromMockProvider);

            String value = json.toString();
            Logger2.info(TAG, "loc:sp:saving:data=" + value);
            // Overwrites the single entry, so only the newest fix is kept.
            KeyValueStore.getInstance().putString("loc_gps_cache", value);
            Logger2.info(TAG, "loc:sp:saved");
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:sp:save:err:"), TAG);
        }
    }

    /**
     * Read location information from local storage.
     *
     * @return {@link LocationGpsInfo} restored from the key-value store; {@code null} if
     * nothing is stored or the data is invalid.
     */
    public LocationGpsInfo loadSavedLocation() {
        try {
            String cache = KeyValueStore.getInstance().getString("loc_gps_cache", null);
            if (TextUtils.isEmpty(cache)) {
                return null;
            }

            JSONObject obj = new JSONObject(cache);

            LocationGpsInfo info = new LocationGpsInfo();
            // A missing field falls back to 0, an empty string or false rather than failing the
            // load.
            info.latitude = obj.optDouble("lat", 0);
            info.longitude = obj.optDouble("lng", 0);
            info.accuracy = obj.optDouble("acc", 0);
            info.altitude = obj.optDouble("alt", 0);
            info.bearing = obj.optDouble("bearing", 0);
            info.speed = obj.optDouble("speed", 0);
            info.time = obj.optLong("time", 0);
            info.fetchTime = obj.optLong("fetch", 0);
            info.provider = obj.optString("provider", "");
            info.isFromMockProvider = obj.optBoolean("mock", false);

            // Latitude and longitude both exactly 0 count as no data, so a stored fix at 0,0 is
            // never returned.
            if (info.latitude == 0 && info.longitude == 0) {
                return null;
            }
            return info;
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:sp:err:"), TAG);
            return null;
        }
    }

    /**
     * Checks whether location services are globally enabled on the device.
     *
     * @return {@code true} if any location provider is available,
     * {@code false} otherwise.
     */
    public boolean isLocationServiceEnabled() {
        try {
            if (locationManager == null) {
                return false;
            }
            // From API 31 the global toggle decides. Below that, any one provider being enabled is
            // enough, including passive alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return locationManager.isLocationEnabled();
            }
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("gps:err:check:"), TAG);
            return false;
        }
    }

    /**
     * Obtain the cached {@link Location} for the given provider only when the cache
     * entry is still valid; otherwise query the provider and update the cache.
     */
    public Location queryLastKnown(LocationManager lm, String provider) {
        // Null arguments bypass the cache and store nothing.
        if (lm == null || provider == null) {
            Logger2.warn(TAG, "get:null_param");
            return null;
        }
        long now = System.currentTimeMillis();
        CachedLocation cached = cachedLocations.get(provider);
        // A fresh entry is returned even when it holds null, so a provider with no fix is not
        // queried again for 2 s.
        if (cached != null && cached.isFresh(now)) {
            Logger2.info(TAG, "hit:" + provider);
            return cached.location;
        }
        Location loc = null;
        try {
            // With collection 1502 off, loc stays null and that null is cached like a real empty
            // result.
            if (DataCollectionController.getInstance().isEnabled(1502)) {
                loc = lm.getLastKnownLocation(provider);
            }
            Logger2.info(TAG, "call:" + provider + ":ret=" + (loc != null));
        } catch (SecurityException se) {
            Logger2.warn(TAG, "err:perm:" + provider + ":" + se.getMessage());
        } catch (Exception e) {
            Logger2.warn(TAG, "err:" + provider + ":" + e.getMessage());
        }
        // Also cached after an exception, so a SecurityException is not retried for 2 s. The entry
        // is stamped with the time taken before the call.
        cachedLocations.put(provider, new CachedLocation(loc, now));
        return loc;
    }

    /**
     * Checks whether the provided candidate is a better location than the existing one.
     *
     * @param candidate       Newly received location update
     * @param existingBest    Best location recorded so far
     * @return {@code true} when the candidate is more trustworthy
     */
    private boolean isBetterLocation(Location candidate, Location existingBest) {
        if (candidate == null) {
            return false;
        }
        if (existingBest == null) {
            return true;
        }

        // Two-minute window. A candidate 3 minutes newer wins whatever its accuracy, and one 3
        // minutes older loses.
        long timeDelta = candidate.getTime() - existingBest.getTime();
        boolean isSignificantlyNewer = timeDelta > TimeUnit.MINUTES.toMillis(2);
        boolean isSignificantlyOlder = timeDelta < -TimeUnit.MINUTES.toMillis(2);
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }

        // Accuracy is a radius in metres, so smaller is better. A smaller radius wins outright.
        // Otherwise a newer fix wins only if its radius is at most 200 m larger: against 50 m, a
        // newer 240 m fix wins and a 260 m fix does not.
        float accuracyDelta = candidate.getAccuracy() - existingBest.getAccuracy();
        boolean meaningfullyMoreAccurate = accuracyDelta < 0;
        boolean similarAccuracy = accuracyDelta <= 200;
        return meaningfullyMoreAccurate || (timeDelta > 0 && similarAccuracy);
    }

    /**
     * Determines the wait timeout for a given request provider.
     *
     * @param provider provider currently being used for a location request
     * @return wait time in milliseconds
     */
    private long timeoutFor(String provider) {
        // Time allowed for the first callback: GPS 8 s, passive 2 s, network, other or null 5 s.
        if (provider == null) {
            return 5000L;
        }
        switch (provider) {
            case LocationManager.GPS_PROVIDER:
                return 8000L;
            case LocationManager.PASSIVE_PROVIDER:
                return 2000L;
            default:
                return 5000L;
        }
    }

    /**
     * Picks the best last-known location among the enabled providers.
     *
     * @param acceptOlder when {@code true} last-known fixes up to five minutes old are also accepted
     * @return best available {@link LocationGpsInfo}, or {@code null} if none can be obtained
     */
    private LocationGpsInfo fetchFromProviders(boolean acceptOlder) {
        // Providers are tried in PROVIDERS order. On a tie the earlier provider's fix stays unless
        // a later one is newer or more accurate. Lookups within 2 s of each other reuse the
        // queryLastKnown cache.
        try {
            Location best = null;
            // Iterate through all supported providers to fetch the last known location.
            for (String provider : PROVIDERS) {
                try {
                    if (isProviderEnabled(provider)) {
                        Location loc = queryLastKnown(locationManager, provider);
                        if (loc != null) {
                            Logger2.info(TAG, "loc:lk:" + provider + ":ok");
                        }
                        if (isBetterLocation(loc, best)) {
                            best = loc;
                        }
                    }
                } catch (Exception e) {
                    Logger2.warn(TAG, "loc:lk:" + provider + ":err:" + e.getMessage());
                }
            }

            if (best != null) {
                // A fix 3 minutes old is rejected when acceptOlder is false and accepted when it
                // is true.
                long age = Math.abs(System.currentTimeMillis() - best.getTime());
                boolean freshEnough = age < TimeUnit.SECONDS.toMillis(40);
                // When accurate fetch fails, allow a slightly older location
                boolean acceptableByWindow = acceptOlder && age < TimeUnit.MINUTES.toMillis(5);
                if (freshEnough || acceptableByWindow) {
                    Logger2.info(TAG, "loc:lk:valid:age=" + age + "ms,provider=" + best.getProvider());
                    // The result carries a new fetchTime and is not written to lastLocation or the
                    // store.
                    return convertLocation(best);
                }
                Logger2.info(TAG, "loc:lk:old:age=" + age + "ms");
            } else {
                Logger2.info(TAG, "loc:lk:null");
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:lk:err:"), TAG);
        }
        return null;
    }

    /**
     * Safely release the given latch by counting down if it is non-null and not already zero.
     *
     * @param latch latch to release, may be {@code null}
     */
    private void signalLatch(CountDownLatch latch) {
        try {
            // The count check makes repeated signals harmless, since the listener, error paths and
            // cleanup can all signal the same latch.
            if (latch != null && latch.getCount() > 0) {
                latch.countDown();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:signal:err:"), TAG);
        }
    }

    /**
     * Checks whether the given provider is currently enabled.
     *
     * @param provider provider identifier
     * @return {@code true} when the provider is enabled
     */
    private boolean isProviderEnabled(String provider) {
        try {
            // Any exception counts as disabled.
            return locationManager != null && locationManager.isProviderEnabled(provider);
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:provider:err:"), TAG);
            return false;
        }
    }

    /**
     * Blocks the calling thread for up to the provider's timeout, and again if it retries. With no
     * usable provider no listener is registered; last-known fixes up to 5 minutes old are used,
     * then the stored copy.
     */
    private LocationGpsInfo requestFreshLocation(String excludeProvider) {
        String provider = pickBestProvider(excludeProvider);
        if (provider == null) {
            LocationGpsInfo fallback = fetchFromProviders(true);
            if (fallback != null) {
                return fallback;
            }
            return loadSavedLocation();
        }

        // With collection off nothing is registered and null is returned, even when a cached fix
        // exists.
        if (!DataCollectionController.getInstance().isEnabled(1502)) {
            return null;
        }

        // Must be set before requestUpdates, which reads these fields.
        pendingProvider.set(provider);
        CountDownLatch latch = new CountDownLatch(1);
        pendingLatch.set(latch);

        LocationListener localListener = createListener(latch);
        pendingListener.set(localListener);
        try {
            long start = System.currentTimeMillis();
            requestUpdates();
            boolean completed = latch.await(timeoutFor(provider), TimeUnit.MILLISECONDS);
            long end = System.currentTimeMillis();
            // Whole seconds, truncated, so 1,900 ms logs as 0s.
            long duration = Math.abs(end - start) / 1000;
            if (completed) {
                Logger2.info(TAG, "loc:req_ok:time=" + duration + "s");
                // Also reached when a status change, a disabled provider or a registration error
                // released the latch. lastLocation may then hold an earlier fix or null.
                return lastLocation.get();
            }

            Logger2.warn(TAG, "loc:req_timeout:" + provider + ":" + duration + "s");
            LocationGpsInfo lastKnown = fetchFromProviders(true);
            if (lastKnown != null) {
                return lastKnown;
            }

            // One retry with another provider in case the first failed to deliver.
            if (excludeProvider == null) {
                Logger2.info(TAG, "loc:req_retry");
                return requestFreshLocation(provider);
            }
        } catch (InterruptedException e) {
            Logger2.warn(TAG, "loc:err:interrupted:" + e.getMessage());
            // Restores the interrupt flag for the pool thread.
            Thread.currentThread().interrupt();
        } finally {
            // Removes this call's own listener even when a nested retry has already cleared the
            // pending slot.
            removeListener(localListener);
            cleanup();
        }

        return null;
    }

    private void scheduleBackground() {
        // A second caller returns immediately with whatever cache it already found.
        if (!backgroundRunning.compareAndSet(false, true)) {
            Logger2.info(TAG, "loc:bg:skip:running");
            return;
        }
        SdkThreadPoolManager.getInstance().execute(backgroundTask, SdkThreadPoolManager.TaskType.LIGHT_TASK);
    }

    private void performRequest() {
        try {
            Logger2.info(TAG, "loc:bg:start request");
            LocationGpsInfo location = requestFreshLocation(null);
            Logger2.info(TAG, location != null ? "loc:bg:ok" : "loc:bg:failed");
        } catch (Exception e) {
            Logger2.warn(TAG, "loc:bg:err:" + e.getMessage());
        } finally {
            // Cleared in finally so an exception cannot block later scheduling.
            backgroundRunning.set(false);
            Logger2.info(TAG, "loc:bg:done");
        }
    }

    /**
     * Selects the best location provider by checking availability and ordering preferences.
     *
     * @param excludeProvider provider to skip during this iteration
     * @return provider identifier, or {@code null} if none can be used
     */
    private String pickBestProvider(String excludeProvider) {
        // Until a live fix has been cached, passive is skipped so the first request goes to
        // network or GPS. After that, passive is picked first whenever it is enabled.
        boolean skipPassive = !cacheUpdated.get();
        for (String provider : PROVIDERS) {
            if (provider.equals(excludeProvider)) {
                continue;
            }
            if (skipPassive && LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            if (!isProviderEnabled(provider)) {
                continue;
            }
            Logger2.info(TAG, "loc:best_provider:" + provider);
            return provider;
        }
        Logger2.warn(TAG, "loc:no_provider");
        return null;
    }

    /**
     * Removes the pending listener, releases its latch and clears the pending request state.
     */
    private void cleanup() {
        // The listener is removed before its reference is cleared. The latch is released so no
        // waiter stays blocked.
        try {
            removeListener(pendingListener.get());
            signalLatch(pendingLatch.get());
            pendingLatch.set(null);
            pendingListener.set(null);
            pendingProvider.set(null);
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("loc:err:cleanup:"), TAG);
        }
    }
}
