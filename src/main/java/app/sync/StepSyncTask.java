/*
 * Each sync starts a new StepReadTask through execute().
 */
package app.sync;

/**
 * 同步手表步数
 */
public final class StepSyncTask extends SyncTask {
    public StepSyncTask() {

    }

    @Override
    public void sync() {
        new StepReadTask().execute();
    }
}
