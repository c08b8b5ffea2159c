/*
 * Walks the user through a three-page bottom-sheet guide and keeps the calling task suspended
 * until the guide ends. execute shows page one; each page's button dismisses its own dialog and
 * opens the next, through page three. The wait is a coroutine on Dispatchers.Default that awaits
 * the shared completion deferred, and execute joins it. Page three's button or finish completes
 * that deferred and cancels the job, which lets execute return; only page three posts
 * ShowMsgConfigGuideEvent. The context must be an Activity, because every page casts it.
 */
package com.health.yanhe.dialogmanager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import click.layClick
import com.health.yanhe.deviceselect.DevicesSelectActivity
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zhpan.bannerview.BannerViewPager
import app.dialog.task.ManagedTask
import event.ShowMsgConfigGuideEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.callbacks2.showBottomSheetWithDialog

class GuideDialogTask(
    private val context: Context,
    private val lifecycle: Lifecycle,
) : ManagedTask {

    private var isRunning: Boolean = false
    private var job: Job? = null
    private val TAG by lazy { GuideDialogTask::class.java.simpleName }
    /**
     * Completed at most once per instance, and once complete a later await returns at once, so a
     * second execute on the same object would not wait for the guide.
     */
    private val completion = CompletableDeferred<Unit>()

    override suspend fun execute(): Boolean {
        isRunning = true

        // Show guide step 1
        val popView =
            LayoutInflater.from(context).inflate(R.layout.device_bp_guide_bottom_sheet_step1, null)
        (context as Activity).showBottomSheetWithDialog(popView) { view, dialog ->
            val btn = view.findViewById<QMUIRoundButton>(R.id.btn_add)
            val bannerView =
                view.findViewById<BannerViewPager<Int>>(R.id.iv_pic)
            val adapter = DevicesSelectActivity.GuideImageAdapter()
            bannerView.setAdapter(adapter)
            bannerView.setLifecycleRegistry(lifecycle)
            val urls = listOf(
                R.drawable.pic_devicenotconnected1,
                R.drawable.pic_devicenotconnected2
            )
            // Builds the banner from the two drawable ids, matching the Int type of the banner and
            // its adapter.
            bannerView.create(urls)
            layClick(btn) {
                dialog.dismiss()
                // Show guide step 2
                showBpGuideStep2(context)
            }
        }

        // Wait for completion
        job = CoroutineScope(Dispatchers.Default).launch {
            completion.await()
        }

        // Returns once the wait job ends, by completion or by cancellation; execute reports true
        // in both cases.
        job?.join()
        isRunning = false
        return true
    }

    private fun showBpGuideStep2(context: Context) {
        val popView =
            LayoutInflater.from(context).inflate(R.layout.device_bp_guide_bottom_sheet_step2, null)
        (context as Activity).showBottomSheetWithDialog(popView) { view, dialog ->
            val btn = view.findViewById<QMUIRoundButton>(R.id.btn_add)
            layClick(btn) {
                dialog.dismiss()
                showBpGuideStep3(context)
            }
        }
    }

    private fun showBpGuideStep3(context: Context) {
        val popView =
            LayoutInflater.from(context).inflate(R.layout.device_bp_guide_bottom_sheet_step3, null)
        (context as Activity).showBottomSheetWithDialog(popView) { view, dialog ->
            val btn = view.findViewById<QMUIRoundButton>(R.id.btn_add)
            layClick(btn) {
                dialog.dismiss()
                completion.complete(Unit)
                // Either completing the deferred or cancelling the job is enough to let the join
                // in execute return.
                job?.cancel()
                EventBus.getDefault().post(ShowMsgConfigGuideEvent())
            }
        }
    }

    /**
     * Lets execute return without posting ShowMsgConfigGuideEvent and without dismissing any guide
     * page still on screen.
     */
    override fun finish() {
        completion.complete(Unit)
        job?.cancel()
    }

    override fun isRunning(): Boolean = isRunning
}
