/*
 * Makes sure a Bluetooth watch is connected before a request goes further down an interceptor
 * chain. The handler checks that Bluetooth is supported and turned on. If the watch is already
 * connected, it proceeds when the watch is bound and aborts when it is not. Otherwise it looks up
 * or creates a connect helper keyed by serial and launches coroutines on that helper's scope to
 * collect scan events and connect events. It then starts a scan or a direct connect. The two
 * collector jobs sit in fields so that any handler hitting a terminal event can cancel them,
 * ending collection for this request.
 */
package com.health.yanhe.health.handler

import android.widget.Toast
import app.ble.core.connect.HelperCache
import app.ble.core.connect.bind.BindHelper
import app.ble.core.connect.callback.OpHelperCallback
import app.ble.core.connect.event.ConnectEvent
import app.ble.core.connect.event.ScanEvent
import com.health.yanhe.App
import app.health.core.chain.Interceptor
import app.log.core.Logger
import com.health.yanhe.doctornew.R
import com.dornemex.yanheble.ble.BleConnectOPHelper
import com.dornemex.yanheble.ble.BleScanHelper
import com.dornemex.yanheble.ble.compat.BleCompat
import com.dornemex.yanheble.ble.ext.BleExt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * needScan only matters when cached watch info exists: true scans for that watch first, and false
 * calls connectWatch straight away.
 */
class Y006ConnectHandler(private var needScan:Boolean)  : Interceptor {
    /**
     * Holds the collector of BleScanHelper.eventFlow; each new launch cancels the old one first,
     * so a handler keeps at most one live scan collector.
     */
    private var scanJob: Job? = null
    private var connectJob: Job? = null


    /**
     * Every path ends in chain.proceed or chain.abort, reached either directly or later from
     * inside a collector when a matching event arrives.
     */
    override fun intercept(chain: Interceptor.Chain) {
        Logger.tag(Interceptor.TAG).debug("start connect")
        if (BleExt.isSupported()) {
            if (!BleExt.isEnabled()) {
                // If the adapter refuses to turn on, the user sees a toast and the chain is
                // aborted; when enable() returns true, the code goes on at once.
                if (!BleExt.bluetoothManager()?.adapter!!.enable()) {
                    Toast.makeText(
                        chain.request.fragment!!.activity,
                        App.get().resources.getString(R.string.please_open_blue),
                        Toast.LENGTH_LONG
                    ).show()
                    chain.abort()
                    return
                }
            }
            // The connection state is stored on the request, so later steps can read it.
            chain.request.connected = BleCompat.isConnected()
            if (chain.request.connected) {
                // A watch that is connected but not bound aborts the chain rather than proceeding.
                if(!BindHelper.isBound()){
                    Logger.tag(Interceptor.TAG).debug("had connected and still not bind")
                    chain.abort()
                }else{
                    Logger.tag(Interceptor.TAG).debug("had connected and bind")
                    chain.proceed(chain.request)
                }
            } else {
                Logger.tag(Interceptor.TAG).debug("not connected")
                // With no cached watch, the only lead is the request's serial, so the scan below
                // is filtered by sn.
                if (BleCompat.getCacheWatchInfo() == null) {
                    Logger.tag(Interceptor.TAG).debug("getCacheWatchInfo = null")
                    val sn = chain.request.sn
                    // Reuses the helper cached for this sn or makes one and stores it, so repeat
                    // calls with the same sn share one helper, its scope and its event flow.
                    val opHelp = HelperCache.helpers[sn] ?: BleConnectOPHelper(OpHelperCallback)
                    HelperCache.helpers[sn] = opHelp
                    // Cancels the previous scan collector before replacing it, so earlier
                    // requests' collectors don't abort or proceed this chain twice.
                    scanJob?.cancel()
                    scanJob = opHelp.scope.launch {
                        BleScanHelper.eventFlow.collect{
                            Logger.tag(Interceptor.TAG).info("BleScanEven $it")
                            when (it) {
                                is ScanEvent.Cancelled -> {
                                }
                                is ScanEvent.UserIdNotMatch -> {
                                    Logger.tag(Interceptor.TAG).info(".BleScanEvent.UserIdNotMatch")
                                    // The flag is cleared before aborting, so other code reading
                                    // BleCompat.userIdValid sees the mismatch.
                                    BleCompat.userIdValid = false
                                    // In this branch both jobs are cancelled, so the connect
                                    // collector can't later proceed a chain that was already
                                    // aborted.
                                    scanJob?.cancel()
                                    connectJob?.cancel()
                                    chain.abort()
                                }
                                ScanEvent.Finished -> {
                                }
                                is ScanEvent.Found -> {
                                }
                                is ScanEvent.RetryScan -> {
                                    Logger.tag(Interceptor.TAG).info(".BleScanEvent.RetryScan")
                                    // A retry request from the scanner ends this attempt the same
                                    // way as a mismatch, just without touching userIdValid.
                                    scanJob?.cancel()
                                    connectJob?.cancel()
                                    chain.abort()
                                }
                                is ScanEvent.StopScan -> {
                                }
                                is ScanEvent.Started -> {
                                }
                            }
                        }
                    }
                    // Connected proceeds; Disconnected, Failed, Timeout and Refused each cancel
                    // both jobs and abort; Connecting is ignored while the collector waits.
                    connectJob?.cancel()
                    connectJob = opHelp.scope.launch {
                        opHelp.events.collect {
                            when (it) {
                                is ConnectEvent.Disconnected -> {
                                    connectJob?.cancel()
                                    scanJob?.cancel()
                                    chain.abort()
                                }
                                // 可能连接不上
                                is ConnectEvent.Failed -> {
                                    connectJob?.cancel()
                                    scanJob?.cancel()
                                    chain.abort()
                                }
                                ConnectEvent.Timeout-> {
                                    connectJob?.cancel()
                                    scanJob?.cancel()
                                    chain.abort()
                                }
                                ConnectEvent.Refused -> {
                                    connectJob?.cancel()
                                    scanJob?.cancel()
                                    chain.abort()
                                }
                                ConnectEvent.Connecting -> {

                                }
                                ConnectEvent.Connected -> {
                                    connectJob?.cancel()
                                    scanJob?.cancel()
                                    chain.proceed(chain.request)
                                }
                            }
                        }
                    }
                    // Only a scan is started here, with no watch info and the request's serial as
                    // filter; the connect collector only reacts to whatever appears on
                    // opHelp.events.
                    BleScanHelper.startScan(null, filterSn = sn)
                } else {
                    Logger.tag(Interceptor.TAG).debug("getCacheWatchInfo not null")
                    // The cached info is read a second time, which is why it is null-checked
                    // again.
                    val watchInfo = BleCompat.getCacheWatchInfo()
                    if (watchInfo != null) {
                        // Here the helper key is the cached watch's uuidName, not the request's
                        // sn, so it can map to a different cache entry than the scan-only branch.
                        val sn = watchInfo.uuidName


                        val opHelp = HelperCache.helpers[sn] ?: BleConnectOPHelper(OpHelperCallback)
                        HelperCache.helpers[sn] = opHelp
                        // In this branch connect events cancel only connectJob and scan events
                        // cancel only scanJob, unlike the scan-only branch where each cancels
                        // both.
                        connectJob?.cancel()
                        connectJob = opHelp.scope.launch {
                            opHelp.events.collect {
                                when (it) {
                                    is ConnectEvent.Disconnected -> {
                                        connectJob?.cancel()
                                        chain.abort()
                                    }
                                    // 可能连接不上
                                    is ConnectEvent.Failed -> {
                                        connectJob?.cancel()
                                        chain.abort()
                                    }
                                    ConnectEvent.Timeout-> {
                                        connectJob?.cancel()
                                        chain.abort()
                                    }
                                    ConnectEvent.Refused -> {
                                        connectJob?.cancel()
                                        chain.abort()
                                    }
                                    ConnectEvent.Connecting -> {

                                    }
                                    ConnectEvent.Connected -> {
                                        connectJob?.cancel()
                                        chain.proceed(chain.request)
                                    }
                                }
                            }
                        }
                        // The choice between scanning and connecting directly is fixed by the
                        // constructor argument. For example, needScan = false skips the scan
                        // collector entirely and leaves scanJob as it was.
                        if(needScan){
                            scanJob?.cancel()
                            scanJob = opHelp.scope.launch {
                                BleScanHelper.eventFlow.collect{
                                    Logger.tag(Interceptor.TAG).info("BleScanEven $it")
                                    when (it) {
                                        is ScanEvent.Cancelled -> {

                                        }
                                        is ScanEvent.UserIdNotMatch -> {
                                            Logger.tag(Interceptor.TAG).info(".BleScanEvent.UserIdNotMatch")
                                            // Same mismatch handling as above, except that
                                            // connectJob keeps running.
                                            BleCompat.userIdValid = false
                                            scanJob?.cancel()
                                            chain.abort()
                                        }
                                        ScanEvent.Finished -> {
                                        }
                                        is ScanEvent.Found -> {
                                        }
                                        is ScanEvent.RetryScan -> {
                                            Logger.tag(Interceptor.TAG).info(".BleScanEvent.RetryScan")
                                            scanJob?.cancel()
                                            chain.abort()
                                        }
                                        is ScanEvent.StopScan -> {
                                            // StopScan is only logged; it neither aborts nor
                                            // proceeds the chain.
                                            Logger.tag(Interceptor.TAG).info(".BleScanEvent.StopScan")
                                        }
                                        is ScanEvent.Started -> {

                                        }
                                    }
                                }
                            }
                            // Starts a scan targeted at the cached watch info instead of a serial
                            // filter.
                            BleScanHelper.startScan(watchInfo)
                        }else{
                            // Connects to the cached watch directly; the result arrives only
                            // through the connect collector launched above.
                            BleScanHelper.connectWatch(watchInfo)
                        }
                    }
                }
            }
        } else {
            // Unsupported Bluetooth shows the same message as a failed enable and aborts the
            // chain.
            Toast.makeText(
                chain.request.fragment!!.activity,
                App.get().resources.getString(R.string.please_open_blue),
                Toast.LENGTH_LONG
            ).show()
            chain.abort()
            return
        }
    }
}
