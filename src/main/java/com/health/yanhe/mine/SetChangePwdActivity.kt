package com.health.yanhe.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import calendar.ClickDispatcher
import app.mine.callbacks.ChangePwdVisibilityListener
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import app.databinding.SetChangePwdBinding
import helper.setNoSpaceFilter
import listeners.PasswordSwitchListener
import app.viewmodel.PasswordViewModel

/**
 * Password change screen whose fields are bound to PasswordViewModel.
 */
class SetChangePwdActivity : BaseActivity() {

    lateinit var viewModel: PasswordViewModel
    lateinit var binding: SetChangePwdBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding =
            SetChangePwdBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        // The view model is bound before setContentView so the fields start from its values.
        binding.setViewModel(viewModel)
        // Both fields reject spaces, so the password and its confirmation are compared without
        // them.
        binding.etPassword.setNoSpaceFilter()
        binding.etPasswordConfirm.setNoSpaceFilter()
        setContentView(binding.root)
        // These callbacks react whenever passwordReady or newPassword changes.
        viewModel.passwordReady.addOnPropertyChangedCallback(ChangePwdReadyCallback())
        viewModel.newPassword.addOnPropertyChangedCallback(ChangePwdTextCallback())
        binding.cbShowPassword.setOnCheckedChangeListener(PasswordSwitchListener(this, 1))
        binding.cbShowPasswordConfirm.setOnCheckedChangeListener(ChangePwdVisibilityListener(this))
        binding.actionView.setOnClickListener(ClickDispatcher(this, 24))
        binding.btnSubmit.setOnClickListener(MineClickListener2(this, 2))
        // The submit button starts with the enabled colour and clickable, before anything is
        // typed.
        binding.btnSubmit.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.btn_bg_enable
            )
        )
        binding.btnSubmit.isClickable = true
    }

    companion object {
        const val defaultValue = 0
    }
}
