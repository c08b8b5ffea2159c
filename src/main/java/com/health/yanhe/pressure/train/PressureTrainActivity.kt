/*
 * Runs a timed breathing session. The user picks a length with the number picker and taps the
 * round button, which starts a three-second countdown. A pulsing animation then alternates
 * breathe-in and breathe-out prompts while a CountDownTimer shows the time left. The screen
 * follows the view model's state field, observed in onCreate: PREPARE, COUNT_DOWN, TRAINING and
 * FINISHED each set which views are visible and start their own work. The countdown job, timer,
 * animation listener and keep-screen-on flag are all released by stopTraining, which runs on
 * FINISHED and in onDestroy.
 */
package com.health.yanhe.pressure.train

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.net.ApiClient
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.PressureTrainRequestItem
import com.health.yanhe.pressure.train.viewmodel.PressureTrainViewModel
import com.health.yanhe.pressure.train.viewmodel.TRAIN_STATE
import com.health.yanhenew.databinding.PressActivityTrainBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sync.HeartRateResponseObserver
import logging.Logger3
import state.PressureTrainState
import timeformat.toMinuteTime

class PressureTrainActivity : BaseActivity<PressActivityTrainBinding>(PressActivityTrainBinding::inflate),
    MavericksView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var trainJob: Job? = null
    val viewModel: PressureTrainViewModel by viewModel()
    private val dateFormat = SimpleDateFormat("HH:mm")
    /**
     * Recreated each time TRAINING is entered, and cancelled and cleared in stopTraining.
     */
    var descriptionTimer: CountDownTimer? = null
    /**
     * Loaded once and reused for every session. Its duration, repeat settings and listener are set
     * again on each entry to TRAINING.
     */
    private val animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.pressure_train_anim
        )
    }

    private val vibrator by lazy {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private val tag by lazy {
        this::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.topBar
            .addLeftImageButton(
                R.drawable.nav_icon_white_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener {
                finish()
            }
        viewBinding.topBar.setTitle(getString(R.string.pressure_train_title))
        viewBinding.roundButton.setOnClickListener {
            viewModel.startReadyCountDown()
        }
        // The picker value goes to setTrainTime. The session length below is state.time + 1
        // minutes, so if time follows the picker, 0..14 gives 1 to 15 minutes.
        viewBinding.numberPicker.run {
            maxValue = 14
            minValue = 0
            value = 1
            setOnValueChangedListener { picker, oldVal, newVal ->
                viewModel.setTrainTime(newVal)
            }
        }
        // Rendering happens here rather than in invalidate. Each branch runs when the state field
        // changes.
        viewModel.onEach(PressureTrainState::state) {
            when (it) {
                TRAIN_STATE.PREPARE -> {
                    viewBinding.run {
                        numberPicker.visibility = View.VISIBLE
                        timeView.visibility = View.GONE
                        roundButton.visibility = View.VISIBLE
                        description.visibility = View.VISIBLE
                        titleView.visibility = View.GONE
                        roundButton.text = getString(R.string.pressure_start)
                        descriptionView.visibility = View.VISIBLE
                        descriptionView.text = getString(R.string.pressure_desp)
                    }
                }
                TRAIN_STATE.COUNT_DOWN -> {
                    viewBinding.run {
                        roundButton.visibility = View.GONE
                        timeView.visibility = View.GONE
                        numberPicker.visibility = View.GONE
                        description.visibility = View.GONE
                        titleView.visibility = View.VISIBLE
                        descriptionView.visibility = View.VISIBLE
                        descriptionView.text = getString(R.string.pressure_ready)
                    }
                    //开始预加载动画三秒
                    trainJob = lifecycleScope.launch {
                        // Shows 3, 2 and 1, one second each, and then asks the view model to move
                        // on to training.
                        repeat(3) {
                            viewBinding.titleView.text = (3 - it).toString()
                            delay(1000)
                        }
                        viewModel.startTrain()
                    }
                }
                TRAIN_STATE.TRAINING -> {
                    // Keeps the display awake for the whole session. stopTraining clears the flag.
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewBinding.run {
                        timeView.visibility = View.VISIBLE
                        descriptionView.visibility = View.INVISIBLE
                        numberPicker.visibility = View.GONE
                        description.visibility = View.GONE
                    }
                    // Tracks which prompt is showing. The animation listener below flips it on
                    // each repeat, and it is reset every time TRAINING is entered.
                    var airIn = true
                    withState(viewModel) { state ->
                        //开始倒计时训练
                        descriptionTimer?.cancel()
                        viewBinding.timeView.text =
                            state.time.plus(1).times(60).toMinuteTime()
                        // For state.time = 1: (1 + 1) × 60 = 120 s, which gives 120000 + 1000 =
                        // 121000 ms. The extra second works with the truncating division in
                        // onTick; for example, 120999 ms left shows as 120.
                        val millsInFuture = state.time.plus(1).times(60) * 1000L + 1000
                        descriptionTimer = object : CountDownTimer(millsInFuture, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                val seconds = millisUntilFinished.toInt() / 1000
                                Logger3.tag(tag).log("tick =" + seconds.toMinuteTime())
                                viewBinding.timeView.text = seconds.toMinuteTime()
                            }

                            override fun onFinish() {
                            }
                        }
                        descriptionTimer?.start()
                        // The number of 5-second animation passes in the session. For 120 s:
                        // 120000 / 5000 = 24. Session lengths are whole minutes, so the division
                        // is exact.
                        val duration = state.time.plus(1).times(60) * 1000L / 5000L
                        animation.duration = 5000
                        // Android counts repeats after the first run, so 23 repeats give 24 passes
                        // of 5 s each, which totals 120 s to match the timer.
                        animation.repeatCount = (duration - 1).toInt()
                        // REVERSE makes every other pass run backwards, which is the breathe-in
                        // and breathe-out rhythm.
                        animation.repeatMode = AlphaAnimation.REVERSE
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                                viewBinding.titleView.text = getString(R.string.pressure_air_in)
                                airIn = true
                            }

                            // The end of the animation, not the timer's onFinish, marks the
                            // session as complete. It sends the report and moves the state to
                            // finished.
                            override fun onAnimationEnd(animation: Animation?) {
                                // report the finished training session
                                val requestItems = arrayOf(PressureTrainRequestItem(System.currentTimeMillis().div(1000).toInt()))
                                ApiClient.getApi()
                                    .uploadHealthData(arrayListOf(*requestItems))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(HeartRateResponseObserver())
                                viewModel.finishTrain()
                            }

                            // Each repeat is a change of direction, so the prompt swaps between
                            // breathing in and breathing out.
                            override fun onAnimationRepeat(animation: Animation?) {
                                if (airIn) {
                                    viewBinding.titleView.text = getString(R.string.pressure_air_out)
                                } else {
                                    viewBinding.titleView.text = getString(R.string.pressure_air_in)

                                }
                                airIn = airIn.not()

                            }
                        })
                        viewBinding.imageView.startAnimation(animation)
                    }
                }
                TRAIN_STATE.FINISHED -> {
                    // Releases the timer, animation and screen-on flag before the finished layout
                    // is shown. The round button then lets the user start again.
                    stopTraining()
                    viewBinding.run {
                        roundButton.visibility = View.VISIBLE
                        timeView.visibility = View.GONE
                        titleView.visibility = View.VISIBLE
                        descriptionView.visibility = View.INVISIBLE
                        numberPicker.visibility = View.GONE
                        titleView.text = getString(R.string.pressure_train_finish)
                        roundButton.text = getString(R.string.pressure_train_again)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer, coroutine and animation so that none of them touch viewBinding after
        // the activity is gone.
        stopTraining()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen hands the stop to the view model. Only the state change it may cause
        // runs stopTraining here.
        viewModel.stopTrain()
    }

    /**
     * Empty because the state is rendered through the onEach subscription in onCreate.
     */
    override fun invalidate() {}

    private fun stopTraining() {
        trainJob?.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The listener is removed before cancel. Otherwise onAnimationEnd could run during the
        // cancel and upload a session that was never completed.
        animation.setAnimationListener(null)
        animation.cancel()
        descriptionTimer?.cancel()
        descriptionTimer = null
    }
}
