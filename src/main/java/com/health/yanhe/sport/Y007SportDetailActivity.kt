/*
 * Shows the details of one recorded sport session picked from a list carried in the launching
 * intent: distance, sport name and icon, start time, steps, average heart rate, calories and
 * duration. All views are filled once in onCreate from the entry at the given position, then the
 * unit label is set. onViewClicked closes the screen.
 */
package com.health.yanhe.sport

import android.os.Bundle
import butterknife.OnClick
import databinding.Y007ActivitySportDetailBinding
import com.health.yanhe.BaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.TodaySport
import sportdetail.SportCodes
import java.text.Format
import java.text.SimpleDateFormat
import app.helper.DensityUtils
import app.helper.NumberUtils
import jm.b0_2
import observers.FamilyAuthHost
import app.callbacks2.ClickDispatcher

class Y007SportDetailActivity : BaseActivity() {
    /**
     * Set in onCreate and dereferenced with !! everywhere after that, so it must not be used
     * before onCreate.
     */
    var binding: Y007ActivitySportDetailBinding? = null

    var position: Int = 0
    var sportList: ArrayList<TodaySport>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Y007ActivitySportDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.ivBack.setOnClickListener(ClickDispatcher(this, 19))
        val intent = getIntent()
        // The intent supplies the whole list plus an index into it; position falls back to -1 when
        // the extra is absent.
        sportList = intent.getParcelableArrayListExtra("listData")
        position = intent.getIntExtra("position", -1)
        // Views are filled only when the list is present and non-empty; otherwise they keep their
        // layout defaults.
        if (sportList != null && sportList!!.isNotEmpty()) {
            val bean = sportList!!.get(position)
            // Distance is divided by 1000 before formatting, so a stored 2500 is passed on as 2.5.
            binding!!.tvDistance.setText(DensityUtils.formatDistance(NumberUtils.formatDecimal(bean.runningDistance / 1000.0)))
            val sportTypeCode = bean.sportType
            // Codes 0, 1 and 2 have fixed names and icons; any other code is resolved through the
            // SportCodes tables.
            when (sportTypeCode) {
                0 -> {
                    binding!!.tvSportName.setText(getResources().getString(R.string.outdoor_walk))
                    binding!!.ivSportIcon.setImageResource(R.drawable.icon_walking)
                }

                1 -> {
                    binding!!.tvSportName.setText(getResources().getString(R.string.indoor_running))
                    binding!!.ivSportIcon.setImageResource(R.drawable.icon_indoor_running)
                }

                2 -> {
                    binding!!.tvSportName.setText(getResources().getString(R.string.outdoor_running))
                    binding!!.ivSportIcon.setImageResource(R.drawable.icon_outdoor_running)
                }

                else -> {
                    // This is a two-step lookup: the sport id maps to a code, and that code keys
                    // both the icon table and the name table. A missing entry at either step
                    // throws a NullPointerException through !!.
                    val sportFlag = SportCodes.sportIdToCode.get(sportTypeCode)!!
                    val iconRes = SportCodes.sportIdToIcon.get(sportFlag)!!
                    binding!!.ivSportIcon.setImageResource(iconRes)
                    val strRes = SportCodes.sportIdToName.get(sportFlag)!!
                    binding!!.tvSportName.setText(getString(strRes))
                }
            }
            // dayTimestamp holds seconds, so it is scaled to milliseconds. SimpleDateFormat
            // formats in the device's default time zone and locale.
            val sdf: Format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            binding!!.tvTime.setText(sdf.format(bean.dayTimestamp.toLong() * 1000))
            //步数
            binding!!.itemSteps.tvValue.setText(bean.stepNum.toString() + "")
            binding!!.itemSteps.ivIcon.setImageResource(R.drawable.icon_sport_step)
            binding!!.itemSteps.tvLabel.setText(R.string.steps)
            //心率
            binding!!.itemHeartRate.tvValue.setText(bean.average_heart_rate.toString() + "")
            binding!!.itemHeartRate.ivIcon.setImageResource(R.drawable.icon_sport_hr)
            binding!!.itemHeartRate.tvLabel.setText(R.string.average_heart_rate)
            //卡路里
            binding!!.itemCalories.tvValue.setText(bean.heat.toString() + "")
            binding!!.itemCalories.ivIcon.setImageResource(R.drawable.icon_sport_calories)
            binding!!.itemCalories.tvLabel.setText(R.string.kcals)
            //时间
            binding!!.itemDuration.tvValue.setText(b0_2.A(bean.duration.toString() + ""))
            binding!!.itemDuration.ivIcon.setImageResource(R.drawable.icon_sport_time)
            binding!!.itemDuration.tvLabel.setText(R.string.sport_total_time)
        }
        YheDeviceManager.deviceLive.f(this, FamilyAuthHost(this, 3))
        // The unit label is set whether or not the list was present.
        binding!!.tvUnit.setText(DensityUtils.unitName())
    }

    @OnClick
    fun onViewClicked() {
        // Closing here returns to whichever screen launched this one; nothing is passed back.
        finish()
    }
    companion object{
        const val INITIAL_VALUE: Int = 0
    }
}
