package ble.connect

/** Receives each step's result of a connect task (scan, parse, connect). */
interface FamilyAuthHost {
    fun onTaskResult(task: ConnectTask, result: ScanResult2)
}
