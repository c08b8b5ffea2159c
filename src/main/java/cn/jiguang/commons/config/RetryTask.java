/*
 * Runnable that performs the wrapped LoadTask's network load for the same loader and callback,
 * skipping its cache checks.
 */
package cn.jiguang.commons.config;

class RetryTask implements Runnable {
    public final LoadTask loadTask;

    public RetryTask(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        ConfigLoader.loadConfig(loadTask.loader, loadTask.callback);
    }
}
