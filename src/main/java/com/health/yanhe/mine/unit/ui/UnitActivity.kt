/*
 * Shows one unit-setting row in an Epoxy list and lets the user switch it between the values 0 and
 * 1 in a bottom sheet. UnitViewModel holds the current unit. onCreate seeds it from UserHelper,
 * and each state change rebuilds the list so the row re-renders. Confirming in the sheet stores
 * the choice locally for guests. For logged-in users it first sends an update request and writes
 * the choice only after that succeeds.
 */
package com.health.yanhe.mine.unit.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.unit.viewmodel.UnitViewModel
import com.health.yanhe.module.request.UnitRequest
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import statusbar.StatusBarUtils
import app.epoxy.models.ItemUnitBindingModel_
import app.databinding.ActivityUnitBinding
import titlebar.TitleBarHelper2
import extensions.click
import app.net.ApiClient
import com.zhpan.idea.net.common.ResponseObserver
import kotlinx.coroutines.launch
import app.callbacks2.showBottomSheetWithDialog
import com.airbnb.mvrx.MavericksView
import util2.LifecycleTransformers

@Route(path = "/mine/unit")
@SuppressLint("CheckResult")
class UnitActivity : RxAppCompatActivity(), MavericksView {
    private val viewModel: UnitViewModel by viewModel()
    private val tag by lazy { "yhe_${this.javaClass.simpleName}" }
    lateinit var viewBinding: ActivityUnitBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setDarkText(this)
        viewBinding = ActivityUnitBinding.inflate(layoutInflater)
        viewBinding.recyclerView.apply {
            // The controller reads the view model through withState on every build, so the row
            // always reflects the latest state.
            setController(epoxyController().apply { setDebugLoggingEnabled(false) })
        }
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.FA0624)
        TitleBarHelper2.instance.applyStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)
        viewModel.onEach { viewBinding.recyclerView.requestModelBuild() }
        // Logged-in users start from their stored unit, and guests start from the separate guest
        // value.
        viewModel.setUnit(if (UserHelper.isLogin()) UserHelper.unit else UserHelper.guestUnit)
    }

    private fun epoxyController() = BaseEpoxyController {
        withState(viewModel) { state ->
            add(ItemUnitBindingModel_().apply {
                // The screen's single row (EpoxyModel.id() without arguments only reads the id).
                id("unit")
                this.state(state)
                // The click listener is set on each bind, so it always uses the currently bound
                // view's context.
                onBind { _, view, _ ->
                    view.dataBinding.root.click {
                        showUnitSelect(view.dataBinding.root.context)
                    }
                }
            })
        }
    }

    private fun showUnitSelect(context: Context) {
        val popView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_unit_select, null)
        // The state is read once when the sheet opens, so later state changes do not update a
        // sheet that is already showing.
        withState(viewModel) {
            (context as Activity).showBottomSheetWithDialog(
                popView
            ) { view, dialog ->
                val clCm = view.findViewById<ConstraintLayout>(R.id.cl_cm)
                // currentSelect starts at the current unit and changes only when a row is tapped.
                // For example, if the unit is 1 and cl_cm is tapped, it becomes 0 and the icons
                // swap, so confirm sends 0. If the unit is neither 0 nor 1, both icons start
                // unselected and confirm sends that value back unchanged.
                var currentSelect: Int
                val ivCm = view.findViewById<AppCompatImageView>(R.id.iv_cm).apply {
                    currentSelect = it.unit
                    setBackgroundResource(if (it.unit == 0) R.drawable.icon_rb2_sel else R.drawable.icon_rb2_nor)
                }
                val clFt = view.findViewById<ConstraintLayout>(R.id.cl_ft)
                val ivFt = view.findViewById<AppCompatImageView>(R.id.iv_ft).apply {
                    setBackgroundResource(if (it.unit == 1) R.drawable.icon_rb2_sel else R.drawable.icon_rb2_nor)
                }
                val btnCancle = view.findViewById<TextView>(R.id.tv_cancle)
                val btnConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                clCm.click {
                    currentSelect = 0
                    ivCm.setBackgroundResource(R.drawable.icon_rb2_sel)
                    ivFt.setBackgroundResource(R.drawable.icon_rb2_nor)
                }
                clFt.click {
                    currentSelect = 1
                    ivCm.setBackgroundResource(R.drawable.icon_rb2_nor)
                    ivFt.setBackgroundResource(R.drawable.icon_rb2_sel)
                }
                btnCancle.click {
                    dialog.dismiss()
                }
                btnConfirm.click {
                    // Guests skip the network and update only UserHelper and the view model.
                    if (UserHelper.isLogin()) {
                        savePeopleInfo(currentSelect, dialog)
                    } else {
                        lifecycleScope.launch {
                            UserHelper.guestUnit = currentSelect
                            viewModel.setUnit(currentSelect)
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * The request is bound to this activity's lifecycle. Because onSuccess is the only override
     * here, the sheet stays open on any other outcome.
     */
    private fun savePeopleInfo(unit: Int, dialog: BottomSheetDialog) {
        val userInfo = UnitRequest()
        userInfo.unit = unit
        ApiClient.getApi().updateUnit(userInfo)
            .compose(LifecycleTransformers.bindActivity(this, true))
            .subscribe(object : ResponseObserver<Any?>() {
                override fun onSuccess(response: Any?) {
                    // The database, UserHelper and the view model are updated only after the
                    // server accepts the change.
                    lifecycleScope.launch {
                        // The profile row and UserHelper's copy, which this screen opens on.
                        AppDatabase.userDao().setIntField(userInfo.unit)
                        UserHelper.saveUnit(userInfo.unit)
                        viewModel.setUnit(userInfo.unit)
                    }
                    // This runs outside the coroutine, so the sheet closes without waiting for the
                    // saves to finish.
                    dialog.dismiss()
                }
            })
    }

    /**
     * Mavericks calls this on state changes, and it only rebuilds the Epoxy models, which read the
     * state themselves.
     */
    override fun invalidate() = viewBinding.recyclerView.requestModelBuild()
}
