/*
 * Screen for setting a password, bound to a PasswordViewModel. It reads email, phone, from and
 * fromOther from the launching intent and keeps them for the click handlers. Property-change
 * callbacks react to edits in either password field, and two checkboxes switch each field's
 * visibility. It registers with EventBus in onCreate and unregisters in onDestroy. While
 * registered, a BindEmailSuccessEvent closes the screen.
 */
package com.health.yanhe.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.mine.callbacks.PasswordVisibilityListener
import app.mine.callbacks.VisibilityToggleListener
import app.callbacks2.ClickDispatcher
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import app.databinding.SetPwdBinding
import event.BindEmailSuccessEvent
import app.helper.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.viewmodel.PasswordViewModel

class SetPwdActivity : BaseActivity() {

    /**
     * Null when the intent has no "email" extra. The same holds for phone.
     */
    var email: String? = null
    var phone: String? = null
    lateinit var viewModel: PasswordViewModel
    /**
     * 0 when the intent has no "from" extra. fromOther defaults to false.
     */
    var from = 0
    var fromOther = false
    lateinit var binding: SetPwdBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered first, so an event posted while the rest of setup runs is still received.
        EventBus.getDefault().register(this)
        email = getIntent().getStringExtra("email")
        phone = getIntent().getStringExtra("phone")
        from = getIntent().getIntExtra("from", 0)
        fromOther = getIntent().getBooleanExtra("fromOther", false)
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        binding =
            SetPwdBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        NumberUtils.setNoSpaceFilter(binding.etPassword)
        NumberUtils.setNoSpaceFilter(binding.etConfirmPassword)
        viewModel.confirmPassword.addOnPropertyChangedCallback(ChangePwdReadyCallback())
        viewModel.password.addOnPropertyChangedCallback(ChangePwdTextCallback())
        binding.cbShowPassword.setOnCheckedChangeListener(PasswordVisibilityListener(this))
        binding.cbShowPasswordConfirm.setOnCheckedChangeListener(VisibilityToggleListener(this, 0))
        binding.actionView.setOnClickListener(ClickDispatcher(this, 18))
        // Unlike SetChangePwdActivity, submit here goes through MineClickListener.
        binding.btnSubmit.setOnClickListener(MineClickListener(this, 2))
        binding.btnSubmit.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.btn_bg_enable
            )
        )
        binding.btnSubmit.isClickable = true
    }

    /**
     * Runs on the main thread whatever thread posts the event, so it is safe to call finish()
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindEmailSuccess(event: BindEmailSuccessEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check avoids an exception from unregistering an object that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
