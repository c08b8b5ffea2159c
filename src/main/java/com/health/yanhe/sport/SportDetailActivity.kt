/*
 * Shows the details of one recorded workout picked from a list that arrives in the launching
 * intent. onCreate reads the list and a position from the extras and picks the item at that
 * position. It fills in the distance, the sport name and icon, and the start time, then puts the
 * non-zero metrics into five slots in a fixed order. It also ties a device-state observer to this
 * activity's lifecycle and sets the unit label. All data is read once at creation and never
 * reloaded.
 */
package com.health.yanhe.sport

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import app.databinding.ActivitySportDetailBinding
import app.helper.DensityUtils
import app.helper.NumberUtils
import com.health.yanhe.BaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.TodaySport
import sportdata.DeviceStateObserver
import dc.SportItem
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import timeutil.TimeUtils
import units.sportUnit
import sportdetail.SportCodes

class SportDetailActivity : BaseActivity() {

    private lateinit var binding: ActivitySportDetailBinding
    /**
     * Filled only from the "listData" extra; stays null when the extra is absent.
     */
    private var sportList: ArrayList<TodaySport>? = null
    /**
     * Defaults to -1 when the "position" extra is missing, so the caller must pass a valid index
     * into the list.
     */
    private var selectedPosition = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backView.setOnClickListener{ finish() }
        sportList = intent.getParcelableArrayListExtra<TodaySport>("listData")
        selectedPosition = intent.getIntExtra("position", -1)
        // A null or empty list skips all detail binding, leaving the views as inflated, while the
        // observer and unit label below are still set.
        if (!sportList.isNullOrEmpty()) {
            val item = sportList!![selectedPosition]
            binding.distanceValue.text =
                DensityUtils.convertDistance(NumberUtils.formatDecimal(item.runningDistance / 1000.0))
            when (item.sportType) {
                0 -> { // 户外走路
                    binding.sportName.text = resources.getString(R.string.outdoor_walk)
                    binding.sportIcon.setImageResource(R.drawable.icon_walking)
                }

                1 -> { // 室内跑步
                    binding.sportName.text = resources.getString(R.string.indoor_running)
                    binding.sportIcon.setImageResource(R.drawable.icon_indoor_running)
                }

                2 -> { // 户外跑步
                    binding.sportName.text = resources.getString(R.string.outdoor_running)
                    binding.sportIcon.setImageResource(R.drawable.icon_outdoor_running)
                }
                else -> { //其他类型运动
                    // Any type other than 0, 1 or 2 goes through SportCodes in two steps: the type
                    // maps to a code, and the code maps to an icon and a name. Every !! throws a
                    // NullPointerException if a mapping is missing.
                    val sportCode = SportCodes.sportIdToCode[item.sportType]!!
                    SportCodes.sportIdToIcon[sportCode]!!.also { binding.sportIcon.setImageResource(it) }
                    SportCodes.sportIdToName[sportCode]!!.also { binding.sportName.text = getString(it) }
                }
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // dayTimestamp is taken as seconds and multiplied by 1000 to get milliseconds, then
            // formatted in the device's default time zone and locale.
            binding.sportTime.text = simpleDateFormat.format(item.dayTimestamp * 1000L)
            // This local array shadows the sportList field, and its order decides slot order. For
            // a whole-number speed of 385, the pace text is 06'25'': 385 / 60 gives 6 and 385 % 60
            // gives 25, each padded to two digits.
            val sportList = arrayOf(
                SportItem(
                    SportDataType.duration,
                    item.duration,
                    R.drawable.icon_sport_time,
                    R.string.sport_total_time,
                    TimeUtils.changeTime("${item.duration}")
                ),
                SportItem(
                    SportDataType.step,
                    item.stepNum,
                    R.drawable.icon_sport_step,
                    R.string.steps,
                    "${item.stepNum}"
                ),
                SportItem(
                    SportDataType.speed,
                    item.speed,
                    R.drawable.icon_sport_pace,
                    R.string.average_speed,
                    (DecimalFormat("00").format((item.speed / 60)) + "'" + DecimalFormat("00").format(
                        (item.speed % 60))) + "''"
                ),
                SportItem(
                    SportDataType.kcal,
                    item.heat,
                    R.drawable.icon_sport_calories,
                    R.string.kcals,
                    "${item.heat}"
                ),

                SportItem(
                    SportDataType.heart,
                    item.average_heart_rate,
                    R.drawable.icon_sport_hr,
                    R.string.average_heart_rate,
                    "${item.average_heart_rate}"
                )
            )

            // Zero values are dropped before indexing, so the slots close up. If steps is 0, the
            // speed item takes slot two. With five items at most, the index never passes 4.
            sportList.filter {
                it.value != 0
            }.forEachIndexed { index, sportItem ->
                when (index) {
                    // Slots are only ever made visible here. Slots that receive no item keep
                    // whatever visibility the layout gives them.
                    0 -> {
                        binding.itemOne.itemLayout.visibility = View.VISIBLE
                        binding.itemOne.itemValue.text = sportItem.valueText
                        binding.itemOne.itemIcon.setImageResource(sportItem.icon)
                        binding.itemOne.itemTitle.setText(sportItem.title)
                    }

                    1 -> {
                        binding.itemTwo.itemLayout.visibility = View.VISIBLE
                        binding.itemTwo.itemValue.text = sportItem.valueText
                        binding.itemTwo.itemIcon.setImageResource(sportItem.icon)
                        binding.itemTwo.itemTitle.setText(sportItem.title)
                    }

                    2 -> {
                        binding.itemThree.itemLayout.visibility = View.VISIBLE
                        binding.itemThree.itemValue.text = sportItem.valueText
                        binding.itemThree.itemIcon.setImageResource(sportItem.icon)
                        binding.itemThree.itemTitle.setText(sportItem.title)
                    }

                    3 -> {
                        binding.itemFour.itemLayout.visibility = View.VISIBLE
                        binding.itemFour.itemValue.text = sportItem.valueText
                        binding.itemFour.itemIcon.setImageResource(sportItem.icon)
                        binding.itemFour.itemTitle.setText(sportItem.title)
                    }

                    4 -> {
                        binding.itemFive.itemLayout.visibility = View.VISIBLE
                        binding.itemFive.itemValue.text = sportItem.valueText
                        binding.itemFive.itemIcon.setImageResource(sportItem.icon)
                        binding.itemFive.itemTitle.setText(sportItem.title)
                    }
                }
            }

        }
        // The observer is bound to this activity, so it stops getting updates when the activity is
        // destroyed.
        YheDeviceManager.currentDevice.observe(this, DeviceStateObserver)
        // Set whether or not the list was present.
        binding.unitText.text = sportUnit()
    }

    /**
     * Finishes the activity, the same as the back view's listener set in onCreate.
     */
    @OnClick
    fun onViewClicked() {
        finish()
    }
}
