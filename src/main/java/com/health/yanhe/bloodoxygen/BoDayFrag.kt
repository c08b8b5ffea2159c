/*
 * Shows one day of blood oxygen readings for the signed-in user or a followed user. loadData picks
 * the day and reads its readings from the local database or through FamilyHelper. It then fills
 * the header with the latest reading, sets the min/max row to the day's extremes, builds 24 hourly
 * bars and lists the readings newest first. A tapped bar goes to showHour, which rewrites the same
 * header with that hour's range. The share icon captures the shared block into shareBitmap, and
 * onResult later shares that capture with the header date as its subtitle.
 */
package com.health.yanhe.bloodoxygen

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.DayPickerFragment
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.net.DaoManager
import app.share.ShareCallback
import chart.BoBarBinder
import chart.BoBarData
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import com.health.yanhe.net.api.respond.FamilyBoList
import com.health.yanhe.share.ShareHelper
import databinding.FragmentBoDayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger3
import org.joda.time.DateTime
import ui.BloodOxygenAdapter
import widget.singleClick

/**
 * The blood oxygen day page: the day's latest reading, its lowest and highest, one bar an hour
 * (from the hour's lowest to its highest) and the day's readings, newest first.
 */
class BoDayFrag : DayPickerFragment<FragmentBoDayBinding>(), ShareCallback {

    /**
     * The last capture of the shared block; null until the share icon is tapped.
     */
    var shareBitmap: Bitmap? = null

    /** Set by the share icon: the next capture of the shared block is kept for [onResult]. */
    var shareRequested = false

    /**
     * Log tag from the runtime class name, e.g. yhe_BoDayFrag.
     */
    val TAG: String by lazy { "yhe_" + javaClass.simpleName }

    companion object {
        /** The day page at the time (seconds, 0 = today) stored under [key], of the user or a followed one. */
        fun getInstance(key: String, time: Long, fromServer: Boolean, userId: Long) = BoDayFrag().apply {
            arguments = Bundle().apply {
                putString("key", key)
                // The time is stored under the key's own value, so onCreate reads the key first
                // and then the time stored under it; e.g. key "t" stores "key" → "t" and "t" →
                // time.
                putLong(key, time)
                putBoolean("server", fromServer)
                putLong("userId", userId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must be set; a fragment made without getInstance throws here.
        timestamp = arguments!!.getLong(arguments!!.getString("key"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bo_day, container, false, null)
        initDatePicker()
        // Shows the not-supported note only when watches exist and none of them measures blood
        // oxygen. It is checked again on every device table change.
        BoHelper.startBoSupportObserver(this) {
            binding!!.tvNotSupport.visibility = if (it) View.GONE else View.VISIBLE
        }
        // The chart starts empty, and loadData supplies the 24 bars. A tapped bar is passed to
        // showHour.
        binding!!.barChart.setupAdapter(BoBarData::class.java, BoBarBinder(0) { bar -> showHour(bar) }, ArrayList<BoBarData>())
        binding!!.clVipLimit.singleClick { VipDataHelper.showVipDialog() }
        binding!!.ivShare.setOnClickListener {
            shareRequested = true
            // The capture is taken at tap time, so it shows whatever the header holds then, such
            // as a tapped hour instead of the latest reading.
            shareBitmap = ShareHelper.captureView(binding!!.clShare)
        }
        return binding!!.root
    }

    /** The header names the selected hour and its range. */
    private fun showHour(bar: BoBarData) {
        // bar.time is in seconds, hence the scaling to milliseconds for DateTime.
        binding!!.tvDate.text = DateTime(bar.time * 1000).toString(hourFormat)
        // An hour with a single value shows one number: min 97 and max 97 give "97%", while min 95
        // and max 98 give "95%-98%".
        binding!!.tvValue.text = if (bar.min == bar.max) "${bar.max}%" else "${bar.min}%-${bar.max}%"
    }

    override fun loadData() {
        // With no date selected, the page shows today.
        val day = selectedDate ?: DateTime()
        val start = day.withTimeAtStartOfDay().millis / 1000
        // end is the day's last second: 23:59:59.999 divided down to seconds gives 23:59:59.
        val end = day.millisOfDay().withMaximumValue().millis / 1000
        // The block runs only while the lifecycle is at least CREATED. The local read runs on IO,
        // and the views are set back on the main thread.
        lifecycleScope.launchWhenCreated {
            binding!!.clVipLimit.visibility = if (VipDataHelper.needVipLimit()) View.VISIBLE else View.GONE
            // A followed user's readings come from the server, as on the year page.
            val rows = if (fromServer) suspendCoroutine<List<BloodOxygenBean>> { cont ->
                FamilyHelper.getDay<FamilyBoList>(this@BoDayFrag, userId, "BloodOxForm", start) { _, data ->
                    cont.resume(data?.list?.map { BloodOxygenBean().apply { oxNum = it.oxNum; dayTimestamp = it.dayTimestamp } } ?: emptyList())
                }
            } else withContext(Dispatchers.IO) {
                DaoManager.queryRange(
                    BloodOxygenBean::class.java, BloodOxygenBeanDao.Properties.DayTimestamp,
                    BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, start, end
                )
            }
            // The view may be gone by the time the read returns; then nothing is drawn.
            val b = binding ?: return@launchWhenCreated
            b.chartContent.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
            b.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            if (rows.isEmpty()) {
                b.tvDate.text = ""
                b.tvValue.text = getString(R.string.health_default_value)
                b.minMaxView.setLeftValue(getString(R.string.health_default_value))
                b.minMaxView.setRightValue(getString(R.string.health_default_value))
            } else {
                // Rows come oldest first, so the last one is the newest reading, and reversing
                // them below gives newest first.
                val latest = rows.last()
                b.tvDate.text = DateTime(latest.dayTimestamp * 1000).toString("HH:mm")
                b.tvValue.text = "${latest.oxNum}%"
                b.minMaxView.setLeftValue("${rows.minOf { it.oxNum }}%")
                b.minMaxView.setRightValue("${rows.maxOf { it.oxNum }}%")
            }
            // One bar an hour; the latest hour with readings is selected.
            val bars = (0 until 24).map { hour ->
                val hourStart = start + hour * 3600L
                // Each hour is half-open: hour 9 covers start+32400 up to start+35999, so a
                // reading at exactly start+36000 falls into hour 10.
                val inHour = rows.filter { it.dayTimestamp in hourStart until hourStart + 3600 }
                // An hour with no readings gets a zero bar, so the chart always has 24 slots.
                if (inHour.isEmpty()) BoBarData(0, 0, hourStart)
                else BoBarData(inHour.maxOf { it.oxNum }, inHour.minOf { it.oxNum }, hourStart)
            }
            // Selects the last hour with a value above 0; when there is none, no bar is selected.
            bars.lastOrNull { it.max > 0 }?.selected = true
            b.barChart.setData(bars)
            // The adapter gets the readings in reverse order, newest first.
            val adapter = BloodOxygenAdapter(context, rows.reversed())
            adapter.type = 0
            b.listLayout.binding.recyclerView.adapter = adapter
        }
    }

    override fun onResult(content: ShareContentBinding, app: ShareAppBinding2) {
        // Posting to the shared block runs the share on the main thread after pending layout work.
        binding!!.clShare.post {
            val bitmap = shareBitmap
            if (bitmap != null) {
                ShareHelper.shareFromFragment(
                    this, getString(R.string.xueyangbaohedu), binding!!.tvDate.text.toString(), bitmap, content, app
                )
            } else {
                // No capture exists because the share icon was not tapped, so nothing is shared.
                Logger3.tag(TAG).d("share bitmap null")
            }
        }
    }
}
