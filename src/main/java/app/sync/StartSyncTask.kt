package app.sync

class StartSyncTask : SyncTask() {
    override fun run() {
        // Only starts heatSingleReader and sets no result of its own.
        HeatSingleReader().execute()
    }
}
