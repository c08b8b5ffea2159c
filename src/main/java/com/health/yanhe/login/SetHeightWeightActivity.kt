/*
 * Lets a new user pick height and weight on two RulerViews. On next, it sends them as an
 * UpdateBaseInfo together with the sex and birth date from the intent, and
 * SetHeightWeightSaveObserver receives the answer. saveDataOnSuccess stores that profile on the
 * signed-in user and opens the main screen. The activity adds itself to App.items on create and
 * removes itself on destroy, so the success path can finish every screen still in that list. The
 * value sent is whatever the labels hold, not anything read back from the rulers.
 */
package com.health.yanhe.login

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.net.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.UpdateBaseInfo
import com.health.yanhe.user.UserHelper
import com.health.yanhe.views.RulerView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Registered as "/Splash/height_weight", the last first-run step after "/Splash/gender": the
 * rulers pick height (cm) and weight (kg); next sends them with the sex and birth date it was
 * handed, and once saved the app goes on to "/Main/home".
 */
@Route(path = "/Splash/height_weight")
class SetHeightWeightActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_height)
    var tvHeight: TextView? = null

    @JvmField
    @BindView(R.id.rulerView_heith)
    var rulerViewHeith: RulerView? = null

    @JvmField
    @BindView(R.id.tv_weight)
    var tvWeight: TextView? = null

    @JvmField
    @BindView(R.id.rulerView_weight)
    var rulerViewWeight: RulerView? = null

    @JvmField
    @BindView(R.id.iv_next)
    var ivNext: ImageView? = null

    @JvmField
    @BindView(R.id.btn_im)
    var btnIm: QMUIRoundButton? = null

    @JvmField
    @BindView(R.id.btn_me)
    var btnMe: QMUIRoundButton? = null

    @JvmField
    @BindView(R.id.tv_height_unit)
    var tvHeightUnit: TextView? = null

    @JvmField
    @BindView(R.id.tv_weight_unit)
    var tvWeightUnit: TextView? = null

    /**
     * Read from the intent in onCreate. Missing extras leave sexId at 0 and birthDate at 0, and
     * both are sent as decimal text.
     */
    var sexId = 0
    var birthDate = 0L
    /**
     * Passed on unchanged to "/Main/home". An absent extra becomes an empty string.
     */
    var h5TargetRouter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_height_weight)
        ButterKnife.bind(this)
        sexId = intent.getIntExtra("sexId", 0)
        birthDate = intent.getLongExtra("birthDate", 0L)
        h5TargetRouter = intent.getStringExtra("h5_target_router") ?: ""
        (application as App).items.add(this)
        // Height runs 100..300 and starts at 170; weight runs 10..500 and starts at 60; both use a
        // scale limit of 1. ButterKnife.bind must run first, otherwise the !! throws.
        setUp(rulerViewHeith!!, tvHeight!!, 100, 300, 170f)
        setUp(rulerViewWeight!!, tvWeight!!, 10, 500, 60f)
    }

    /**
     * Sets the ruler's range and starting value and redraws it. It then copies the ruler's text
     * into the label, both now and on every later choice, so the label holds what next will send.
     */
    private fun setUp(ruler: RulerView, text: TextView, min: Int, max: Int, first: Float) {
        ruler.setScaleLimit(1)
        ruler.setMinScale(min)
        ruler.setMaxScale(max)
        ruler.setFirstScale(first)
        ruler.invalidate()
        text.text = ruler.text()
        ruler.setOnChooseResulterListener { _, value -> text.text = value }
    }

    @OnClick(R.id.iv_back, R.id.iv_next)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            // Height and weight come from the labels as the rulers last wrote them. Gender and
            // birth are the intent values as text, for example "0" and "0" when no extras came.
            R.id.iv_next -> {
                val info = UpdateBaseInfo()
                info.gender = sexId.toString()
                info.birth = birthDate.toString()
                info.height = tvHeight!!.text.toString()
                info.weight = tvWeight!!.text.toString()
                // The request runs on the io scheduler, and the observer gets its result on the
                // main thread.
                ApiClient.getApi().updateBaseInfo(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SetHeightWeightSaveObserver(this, info))
            }
        }
    }

    /**
     * Removes the entry added in onCreate, so a finished screen does not stay in App.items.
     */
    override fun onDestroy() {
        super.onDestroy()
        (application as App).items.remove(this)
    }
}

/** The server took the profile: keeps it as the signed-in user's, then opens the main screen. */
fun saveDataOnSuccess(info: UpdateBaseInfo, activity: SetHeightWeightActivity) {
    // Only an existing signed-in user is updated and stored. With no user, nothing is stored
    // locally, but the main screen still opens.
    UserHelper.currentUser?.let {
        it.gender = info.gender
        it.birth = info.birth
        it.height = info.height
        it.weight = info.weight
        UserHelper.setUser(it)
    }
    // Navigation and the finishing of screens run on the UI thread, whatever thread this is called
    // from.
    activity.runOnUiThread {
        ARouter.getInstance().build("/Main/home")
            .withString("h5_target_router", activity.h5TargetRouter)
            .navigation(activity)
        // The list is copied first, so removals made by onDestroy cannot change the list while
        // this loop walks it.
        for (item in ArrayList((activity.application as App).items)) item.finish()
    }
}
