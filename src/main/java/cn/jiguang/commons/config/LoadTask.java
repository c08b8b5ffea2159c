/*
 * Decides, on a pool thread, whether one config load can be served from memory or the cache file
 * or must go to the network. A forced load clears the flag and requests at once. Otherwise a held
 * or recovered config is delivered immediately, and a refresh follows only when RefreshHelper
 * reports the interval has passed, either deferred through a RetryTask or run at once when
 * deferRefresh returns false. When a refresh runs, the same callback is answered a second time
 * with the new result.
 */
package cn.jiguang.commons.config;

import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.refresh.RefreshHelper;

class LoadTask implements Runnable {
    public final ConfigLoader loader;
    public final ConfigCallback callback;

    public LoadTask(ConfigLoader condigLoader, ConfigCallback callback) {
        this.loader = condigLoader;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ConfigLoader.getForceFlag(loader).get()) {

            ConfigLoader.getForceFlag(loader).set(false);

        } else {
            Object existingConfig = loader.config.get();

            if (existingConfig == null) {
                loader.recoverFromCache();
                existingConfig = loader.config.get();
            }

            if (existingConfig != null) {
                callback.onConfig(existingConfig);

                if (!RefreshHelper.isRefreshNeeded(ConfigLoader.getLogTag(loader),
                        loader.lastRequestTime.get(),
                        loader.refreshInterval)) {
                    return;
                }

                if (!RefreshHelper.deferRefresh(ConfigLoader.getLogTag(loader),
                        loader.lastRequestTime.get(),
                        loader.refreshInterval,
                        new RetryTask(this))) {
                    ConfigLoader.loadConfig(loader, callback);
                }
                return;
            } else {
                Logger2.info(ConfigLoader.getLogTag(loader),
                        "no cached config, loading from network");
            }
        }

        // Reached for forced loads and when neither memory nor the cache file held a config.
        ConfigLoader.loadConfig(loader, callback);
    }
}
