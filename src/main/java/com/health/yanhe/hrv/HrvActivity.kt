package com.health.yanhe.hrv

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityHrvBinding
import app.net.DaoManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The HRV screen the health tab's HRV card opens: the signed-in user's newest HRV reading, its grade
 * (1..100) with the level it falls in, the indicator on the grade bar and the average of its intervals.
 */
class HrvActivity : AppCompatActivity() {
    lateinit var binding: ActivityHrvBinding

    /** Whether a share captures the content again before it runs. */
    @JvmField
    var autoRefresh = false

    @JvmField
    var shareBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHrvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle(getString(R.string.hrv))
        binding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        lifecycleScope.launch {
            val newest = withContext(Dispatchers.IO) {
                DaoManager.queryByValue(HrvDataEntity::class.java, HrvDataEntityDao.Properties.DayTimestamp,
                    HrvDataEntityDao.Properties.UserId, HrvDataEntityDao.Properties.Grade).firstOrNull()
            }
            show(newest)
        }
    }

    private fun show(hrv: HrvDataEntity?) {
        val content = binding.content
        if (hrv == null || hrv.grade !in 1..100) {
            content.tvGrade.text = getString(R.string.health_default_value)
            return
        }
        content.tvTime.text = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(hrv.dayTimestamp * 1000))
        content.tvGrade.text = hrv.grade.toString()
        // The bands are 1..39, 40..59 and 60..100, as on the health tab's card.
        content.tvLevel.setText(when (hrv.grade) {
            in 1..39 -> R.string.hrv_bad
            in 40..59 -> R.string.hrv_light
            else -> R.string.hrv_health
        })
        val intervals = hrv.hrvs.trim('[', ']').split(',').mapNotNull { it.trim().toIntOrNull() }.filter { it > 0 }
        if (intervals.isNotEmpty()) content.tvHrv.text = "${intervals.average().toInt()} ms"
        // The indicator is centred on the grade's place along the bar, once the bar is laid out.
        binding.gradeLayout.gradeBar.post {
            val indicator = binding.gradeLayout.gradeIndicator
            val params = indicator.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = (hrv.grade / 100.0f * binding.gradeLayout.gradeBar.width).toInt() - params.width / 2
            indicator.layoutParams = params
            indicator.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
