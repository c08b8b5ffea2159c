/*
 * Lets the user pick a family relation (grandmother, grandfather, mother, father, partner or a
 * custom remark) and then opens the "/family/search" route with that remark. The Epoxy controller
 * draws a header item and a selection item from the view model state. Click handlers on the
 * selection binding write the choice back into the view model, which rebuilds the items. On
 * "next", a custom remark is first sent to a server check and navigation waits for that reply. A
 * preset choice navigates at once using the state's remarkText.
 */
package com.health.yanhe.family

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import bindingmodels.familyAddSelect
import bindingmodels.familyAddTop
import com.airbnb.mvrx.fragmentViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.doctornew.R
import com.health.yanhe.doctornew.databinding.ItemFamilyAddSelectBinding
import com.health.yanhe.family.viewmodel.FAMILY_TYPE
import com.health.yanhe.family.viewmodel.FamilyAddViewModel
import com.health.yanhe.net.api.respond.CheckRemarkRespond
import com.health.yanhe.newbase.BaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import dialog.RemarkInputDialog
import kotlinx.coroutines.CoroutineScope
import logging.Logger3 as LogHelper
import util.showToast

class FamilyAddFragment : BaseFragment() {

    private val viewModel: FamilyAddViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTitle(): String {
        return getString(R.string.add_family)
    }

    override fun initRV(view: RecyclerView) {
        view.setBackgroundResource(R.drawable.gradient_family_add_bg)
    }

    override fun initTopBar(layout: QMUITopBarLayout) {
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) {
            LogHelper.tag(getLogTag()).d("state $it")
            familyAddTop {
                id(
                    "top"
                )
            }
            familyAddSelect {
                id(
                    "select"
                )
                state(
                    it
                )
                // Handlers are attached on every bind and read model.state() when clicked, so each
                // click sees the state the item was last bound with.
                onBind { model, view, _ ->
                    val binding = view.dataBinding as ItemFamilyAddSelectBinding
                    binding.setOnGMotherClick {
                        viewModel.updateSelect(FAMILY_TYPE.G_MOTHER)
                    }
                    binding.setOnGFatherClick {
                        viewModel.updateSelect(FAMILY_TYPE.G_FATHER)
                    }
                    binding.setOnMotherClick {
                        viewModel.updateSelect(FAMILY_TYPE.MOTHER)
                    }
                    binding.setOnFatherClick {
                        viewModel.updateSelect(FAMILY_TYPE.FATHER)
                    }
                    binding.setOnPartnerClick {
                        viewModel.updateSelect(FAMILY_TYPE.PARTNER)
                    }
                    binding.setOnCustomClick {
                        // Ask for a custom remark in a dialog
                        RemarkInputDialog(view.dataBinding.root.context).apply {
                            builder()
                            setOnCloseListener {
                                val customText = model.state().customText
                                // On close, CUSTOM is selected only when customText differs from
                                // the default mark for CUSTOM, so closing without having entered a
                                // remark leaves the earlier selection in place.
                                if (customText != FamilyAddViewModel.getMark(FAMILY_TYPE.CUSTOM)) {
                                    viewModel.updateSelect(FAMILY_TYPE.CUSTOM)
                                }
                            }
                            setOnAddListener { remark, dailog ->
                                if (remark.isNotEmpty()) {
                                    dailog.dismiss()
                                    viewModel.updateSelect(FAMILY_TYPE.CUSTOM)
                                    viewModel.updateCustomText(remark)
                                } else {
                                    showToast(R.string.FA0119, 1)
                                }
                            }
                            show()
                        }
                    }
                    binding.setOnNextClick {
                        // NO means nothing has been picked yet, so a toast is shown and no
                        // navigation happens.
                        if (model.state().select == FAMILY_TYPE.NO) {
                            showToast(R.string.FA0120, 1)
                        } else if (model.state().select == FAMILY_TYPE.CUSTOM) {
                            val customText = model.state().customText
                            // Navigation runs inside the callback, after the server replies. A
                            // count of 0 opens the search route with the custom text, and any
                            // other count shows a toast instead.
                            checkRemark(customText) { repond ->
                                if (repond.count == 0) {
                                    ARouter.getInstance().build("/family/search")
                                        .withString("remark", customText).navigation()
                                } else {
                                    showToast(R.string.FA0079, 1)
                                }
                            }
                        } else {
                            val remarkText = model.state().remarkText
                            ARouter.getInstance().build("/family/search")
                                .withString("remark", remarkText).navigation()
                        }
                    }
                }
            }
        }
    }

    // Asks the server whether the custom remark is already in use
    private fun checkRemark(remark: String, success: (CheckRemarkRespond) -> Unit) {
        val action: suspend CoroutineScope.() -> Unit = {
            val respond = Post<CheckRemarkRespond?>("yhe/family/check") {
                json("remarks" to remark)
            }.await()
            LogHelper.tag(getLogTag()).d("check remark respond $respond")
            success(respond ?: CheckRemarkRespond(0))
        }
        val loadFinish: (Throwable?) -> Unit = {
            LogHelper.tag(getLogTag()).d("set getWarnConfig error $it")
        }
        // The request runs in a lifecycle-bound network scope, and finally receives the error, or
        // null on success. A failed request only gets logged here, because success is never
        // called, so the user stays on this screen.
        scopeNetLife { action() }.finally { loadFinish(it) }
    }
}
