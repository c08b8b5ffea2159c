/*
 * Screen where the user enters and confirms a new password. onCreate reads the setPasswordType,
 * type and userName extras, binds PasswordViewModel to the layout and connects the confirm button
 * to onConfirmClick. That method requires both fields to be non-blank and equal. It then either
 * resets the password by user name through doReSetPassword or, when the login is not by phone and
 * this is not a reset, registers by email with the device UUID. A successful reset clears the
 * stored users and finishes the tracked activities before closing this one.
 */
package com.health.yanhe.login

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.EmailSetPassWord
import com.health.yanhe.module.request.ReSetPasswordRequest
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import databinding.ActivitySetPasswordBinding
import device.UuidProvider
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import events.EventBus
import kotlinx.coroutines.launch
import listeners.CheckedChangeDispatcher
import listeners.EmailSetPasswordObserver
import listeners.PasswordVisibilityListener
import app.net.ApiClient
import util2.LifecycleTransformers
import app.transfer3.ToastEvent
import app.helper.NumberUtils
import app.viewmodel.PasswordViewModel

@Route(path = "/login/set_pwd")
class SetPassWordActivity : BaseActivity() {

    lateinit var binding: ActivitySetPasswordBinding
    private lateinit var viewModel: PasswordViewModel
    /**
     * The value "forgetReset" selects the reset request and the reset title; for a non-phone
     * login, any other value selects email registration.
     */
    var setPasswordType: String? = null
    var loginType: String? = null
    var userName: String? = null

    /**
     * Filled from the "h5_target_router" extra when ARouter injects in onCreate; it stays empty if
     * the extra is absent.
     */
    @JvmField
    @Autowired(name = "h5_target_router")
    var h5TargetRouter: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setPasswordType = intent.getStringExtra("setPasswordType")
        loginType = intent.getStringExtra("type")
        if ("forgetReset" == setPasswordType) {
            binding.tvTitle.text = resources.getString(R.string.reset_password_title)
        }
        userName = intent.getStringExtra("userName")
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        binding.viewModel = viewModel
        setContentView(binding.root)
        NumberUtils.setNoSpaceFilter(binding.etPassword)
        NumberUtils.setNoSpaceFilter(binding.etConfirmPassword)
        viewModel.password.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })
        viewModel.confirmPassword.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })
        binding.cbPassword.setOnCheckedChangeListener(PasswordVisibilityListener(this))
        binding.cbConfirmPassword.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))
        binding.ivBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
        // The button is always shown as enabled and clickable; all input checks happen in
        // onConfirmClick.
        binding.btnConfirm.setBackgroundColor(ContextCompat.getColor(this@SetPassWordActivity, R.color.btn_bg_enable))
        Log.d("devtest===", "123123=true")
        binding.btnConfirm.isClickable = true
    }

    fun onConfirmClick() {
        // The blank check trims whitespace, so a password of only spaces shows the FA0187 toast
        // instead of sending a request.
        if (viewModel.password.get().toString().trim().isNotEmpty() && viewModel.confirmPassword.get().toString().trim().isNotEmpty()) {
            val result: Boolean =
                viewModel.password.get().equals(viewModel.confirmPassword.get(), false)
            if (!result) {
                // The confirmation field is cleared only after the user taps the dialog's button,
                // not when the dialog opens.
                postTaskWithCallback(R.string.password_confirm_fial) { viewModel.confirmPassword.set("") }
            } else if (loginType == "phone") {
                if (setPasswordType == "forgetReset") {
                    doReSetPassword()
                }
            } else {
                if (setPasswordType == "forgetReset") {
                    doReSetPassword()
                } else {
                    val setPassWord = EmailSetPassWord()
                    setPassWord.email = userName
                    setPassWord.password = viewModel.password.get()
                    // Email registration sends the typed password together with the device UUID;
                    // EmailSetPasswordObserver handles the reply.
                    setPassWord.uuid = UuidProvider.instance.getUuid()
                    ApiClient.getApi().registerByEmail(setPassWord)
                            .compose(LifecycleTransformers.bindActivity(this, true))
                            .subscribe(EmailSetPasswordObserver(this))
                }
            }
        } else {
            Toast.makeText(this, R.string.FA0187, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used for both phone and email logins whenever setPasswordType is "forgetReset"; it sends
     * only the user name and the new password.
     */
    private fun doReSetPassword() {
        val reSetPassword = ReSetPasswordRequest()
        reSetPassword.userName = userName
        reSetPassword.password = viewModel.password.get()
        ApiClient.getApi().resetPassword(reSetPassword)
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(object : ResponseObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        val response = data as BasicResponse?
                        if (response!!.code == "1000") {
                            EventBus.post(ToastEvent(R.string.success, 1))
                            // The user table is cleared before any activity is finished, because
                            // both steps run in order inside the same coroutine.
                            UserHelper.scope.launch {
                                AppDatabase.userDao().clearUsers()
                                val app = application as App
                                for (item in app.items) {
                                    item.finish()
                                }
                                finish()
                            }
                        } else if (response.iserr()) {
                            val msg: String = response.msg ?: ""
                            EventBus.post(ToastEvent(msg, 14))
                        } else if (response.code == "401") {
                        }
                    }
                })
    }


    /** The message in a dialog; its button runs [callback]. */
    private fun postTaskWithCallback(messageRes: Int, callback: () -> Unit) {
        // Because setCancelable(false) stops the back key and outside touches from closing the
        // dialog, the callback runs only through its button.
        AlertDialog.Builder(this).setMessage(messageRes)
            .setPositiveButton(R.string.sure) { _, _ -> callback() }.setCancelable(false).show()
    }
}
