/*
 * Screen for entering and confirming a changed password, bound to a PasswordViewModel.
 * Property-change callbacks on both password fields react as the user types. Two checkboxes switch
 * the visibility of each field. The submit button is coloured as enabled and made clickable from
 * the start.
 */
package com.health.yanhe.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.calendar.ClickDispatcher
import app.mine.callbacks.ChangePwdVisibilityListener
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import app.databinding.SetChangePwdBinding
import app.helper.NumberUtils
import listeners.PasswordSwitchListener
import app.viewmodel.PasswordViewModel

class SetChangePwdActivity : BaseActivity() {

    lateinit var viewModel: PasswordViewModel
    lateinit var binding: SetChangePwdBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding =
            SetChangePwdBinding.inflate(layoutInflater)
        // The ViewModel must exist before setViewModel so that the layout binds to it.
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        binding.setViewModel(viewModel)
        // Blocks spaces in both password fields.
        NumberUtils.setNoSpaceFilter(binding.etPassword)
        NumberUtils.setNoSpaceFilter(binding.etConfirmPassword)
        setContentView(binding.root)
        // These callbacks react whenever the confirmation or the new password changes.
        viewModel.confirmPassword.addOnPropertyChangedCallback(ChangePwdReadyCallback())
        viewModel.password.addOnPropertyChangedCallback(ChangePwdTextCallback())
        binding.cbShowPassword.setOnCheckedChangeListener(PasswordSwitchListener(this, 1))
        binding.cbShowPasswordConfirm.setOnCheckedChangeListener(ChangePwdVisibilityListener(this))
        binding.actionView.setOnClickListener(ClickDispatcher(this, 24))
        // Submit is routed through MineClickListener2 with this activity.
        binding.btnSubmit.setOnClickListener(MineClickListener2(this, 2))
        binding.btnSubmit.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.btn_bg_enable
            )
        )
        // Submit stays clickable whatever the field contents, so any checks must happen on click.
        binding.btnSubmit.isClickable = true
    }

    companion object {
        const val defaultValue = 0
    }
}
