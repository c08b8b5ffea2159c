/*
 * Lets a user pick systolic and diastolic blood-pressure warning values on two number pickers and
 * saves them to the server. The injected config is turned into picker indexes, and each picker
 * change updates sbpIndex or dbpIndex and queues a preview redraw with clamped values. On save the
 * indexes become values again and are checked, copied into the config and posted. Only after the
 * request succeeds is the new config returned with result code 1000 and the screen closed.
 */
package com.health.yanhe.goal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import app.databinding.FamilyActivityGoalBpBinding
import app.goal.ui.FamilyGoalBpObserver
import zennevik.TopBarBackClickListener
import app.goal.ui.GoalPointLayoutTask
import app.helper.HealthViewModel2
import logging.Logger3
import app.net.RequestMediaTypes
import com.drake.net.utils.scopeNetLife
import statusbar.StatusBarUtils
import app.util.MiscHelpers
import util.showToast
import utils.AppHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.Post
import com.google.gson.Gson
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.viewmodel.WarnConfig
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody

@Route(path = "/family/bp")
class FamilyGoalBpActivity : BaseActivity<FamilyActivityGoalBpBinding>(FamilyActivityGoalBpBinding::inflate) {
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getBinding(activity: FamilyGoalBpActivity) = activity.viewBinding
    }

    // picker indexes are offsets from the lowest selectable value (sbp 40, dbp 30)
    var sbpIndex = 0
    /**
     * Every index maps to value = index * step + lowest value; with step 1, index 20 is 60 for sbp
     * and 50 for dbp.
     */
    private val step = 1
    var dbpIndex = 0

    private val binding get() = viewBinding
    private val logTag by lazy { "yhe_${javaClass.simpleName}" }

    @JvmField
    @Autowired(name = "config")
    var warnConfig: WarnConfig.SetInfo? = null

    @JvmField
    @Autowired(name = "userId")
    var userId: Long = -1


    @SuppressLint("CutPasteId")
    fun postShowData(mContext: Activity, xValue: Int, yValue: Int) {
        val viewData = binding.layoutContent.findViewById<View>(R.id.cl_data_show)
        viewData.post(GoalPointLayoutTask(xValue, yValue, viewData, mContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before warnConfig is read below, because it fills warnConfig and userId from
        // the intent extras.
        AppHelper.getInstance().autowire(this)
        StatusBarUtils.setStatusBar(this)
        binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(TopBarBackClickListener(this))
        binding.topBar.setTitle(getString(R.string.FA0123))
        // Requires the "config" extra, and a missing one throws here; stored sbp 120 becomes index
        // 80 and dbp 80 becomes index 50.
        val set = warnConfig!!
        sbpIndex = set.sbp - 40
        dbpIndex = set.dbp - 30

        // The 261 labels cover 40 to 300, and the 171 dbp labels below cover 30 to 200.
        val sbp = arrayOfNulls<String>(261)
        for (i in sbp.indices) {
            sbp[i] = (i * step + 40).toString()
        }

        val dbp = arrayOfNulls<String>(171)
        for (i in dbp.indices) {
            dbp[i] = (i * step + 30).toString()
        }

        binding.npSbp.apply {
            this.setContentTextTypeface(Typeface.DEFAULT_BOLD)
            this.setDisplayedValues(sbp)
            this.maxValue = sbp.size - 1
            this.minValue = 0
            // Index 0 (stored 40) is treated as unset and replaced by 20, so the picker starts at
            // 60; sbpIndex is then re-read from the picker.
            this.value = if (sbpIndex == 0) 20 else sbpIndex
            sbpIndex = this.value
            setOnValueChangedListener { _, _, newVal ->
                sbpIndex = newVal
                postShowData(this@FamilyGoalBpActivity, getSbpValue(), getDbpValue())
            }
        }
        binding.npDbp.apply {
            this.setContentTextTypeface(Typeface.DEFAULT_BOLD)
            this.setDisplayedValues(dbp)
            this.maxValue = dbp.size - 1
            this.minValue = 0
            this.value = if (dbpIndex == 0) 20 else dbpIndex
            dbpIndex = this.value
            setOnValueChangedListener { _, _, newVal ->
                dbpIndex = newVal
                postShowData(this@FamilyGoalBpActivity, getSbpValue(), getDbpValue())
            }
        }
        // Saves unclamped values, so an sbp index of 200 shows as 200 in the preview but is stored
        // as 240.
        binding.btnSave.setOnClickListener {
            warnConfig?.let { current ->
                val dbpValue = dbpIndex * step + 30
                val sbpValue = sbpIndex * step + 40
                // Equal values are accepted; only a diastolic above the systolic is rejected, and
                // then nothing is sent.
                if (dbpValue > sbpValue) {
                    showToast(R.string.goal_bp_lowhight_error_tip, 1)
                } else {
                    val info = current.copy(dbp = dbpValue, sbp = sbpValue)
                    updateWarnBp(info) { setConfig ->
                        showToast(R.string.goal_save_success_tip, 0)
                        val intent = Intent()
                        intent.putExtra("config", setConfig)
                        // The caller receives the saved copy under "config"; if the request fails,
                        // the screen stays open.
                        setResult(1000, intent)
                        finish()
                    }
                }
            }
        }
        // distinctUntilChanged stops the observer from firing again for a repeated identical
        // value.
        HealthViewModel2.getInstance().bp_standard.distinctUntilChanged().observe(this, FamilyGoalBpObserver<Int>(this))
    }

    private fun updateWarnBp(setInfo: WarnConfig.SetInfo, success: (WarnConfig.SetInfo) -> Unit) {
        val action: suspend CoroutineScope.() -> Unit = {
            val warnConfig = Post<Any>("yhe/health/set") {
                converter = MiscHelpers.createSerializationConverter(okHttpRequest, "\$this\$Post", true, 7)
                body = Gson().toJson(setInfo).toRequestBody(RequestMediaTypes.JSON)
            }.await()
            Logger3.tag(logTag).log("set warnConfig data $warnConfig")
            success(setInfo)
        }
        val loadFinish: (Throwable?) -> Unit = { e ->
            MiscHelpers.reportError("set getWarnConfig error ", e, Logger3.tag(logTag))
        }
        // scopeNetLife ties the request to this activity's lifecycle; finally runs after both
        // success and failure, receiving the error or null.
        scopeNetLife { action() }.finally { loadFinish(it) }
    }

    /**
     * Clamps only for the preview, so index 180 (220) returns 200; saving reads sbpIndex directly.
     */
    fun getSbpValue(): Int {
        val valueResult = sbpIndex * step + 40
        return if (valueResult >= 200) {
            200
        } else valueResult
    }

    /**
     * Uses the same clamping with a ceiling of 120, so index 100 (130) returns 120.
     */
    fun getDbpValue(): Int {
        val valueResult = dbpIndex * step + 30
        return if (valueResult >= 120) {
            120
        } else valueResult
    }
}
