package com.health.yanhe.mine.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.gartaro.ota.WatchDialImageTarget
import app.family.ImageUrlCacheKey
import app.ui.dialmanager.DialManagerPagerAdapter
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.health.yanhe.BaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.mine.store2.DialCustomFragment
import com.health.yanhe.mine.store2.DialMineFragment2
import com.health.yanhe.mine.store2.DialStoreFragment2
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.views.NoScrollViewPager
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * The watch's dials: the dials on the watch and the dial store, one tab each, and for a Y007 its custom face. Opened with the
 * "deviceInfo" extra of the watch whose dials are shown.
 */
class DialManagerActivity : BaseActivity() {
    @JvmField var clTab: ConstraintLayout? = null
    @JvmField var kcalTab: TabLayout? = null
    @JvmField var kcalVp: NoScrollViewPager? = null
    @JvmField var titleBar: QMUITopBarLayout? = null

    /** Pages of the pager; records holds their titles, entry by entry. */
    val values = ArrayList<Fragment>()
    val records = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dial_manager)
        ButterKnife.bind(this)
        titleBar!!.setTitle(R.string.dial_title)
        val deviceInfo: YheDeviceInfo = intent.getParcelableExtra("deviceInfo")!!
        values.add(DialMineFragment2().apply { arguments = Bundle().apply { putParcelable("deviceInfo", deviceInfo) } })
        records.add(getString(R.string.dial_manager_mine))
        values.add(DialStoreFragment2.newInstance(deviceInfo))
        records.add(getString(R.string.dial_manager_store))
        if (deviceInfo.yheDeviceType == YheDeviceType.y007) {
            // the custom face page: the user's picture and the time's colour, style and position
            values.add(DialCustomFragment().apply { arguments = Bundle().apply { putParcelable("deviceInfo", deviceInfo) } })
            records.add(getString(R.string.dial_manager_custom))
        }
        titleBar!!.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        kcalVp!!.setNoScroll(true)
        kcalVp!!.adapter = DialManagerPagerAdapter(this, supportFragmentManager)
        kcalTab!!.setupWithViewPager(kcalVp)
        YheDeviceManager.loadDialList(this, deviceInfo)
    }

    /** A picture picked for the custom face comes back to the activity that opened the picker: hand it to the pages. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        values.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    companion object {
        /** Loads a dial picture as the view's background. */
        val imageLoader = DialImageLoader()

        fun loadDialImage(context: Context, url: String?, view: View) = imageLoader.load(context, url, view)
    }

    class DialImageLoader {
        fun load(context: Context, url: String?, view: View) {
            if (url.isNullOrEmpty()) {
                Glide.with(context).load(url).into(WatchDialImageTarget(view))
            } else {
                Glide.with(context).load(ImageUrlCacheKey(url)).into(WatchDialImageTarget(view))
            }
        }
    }
}
