/*
 * Reads a new password twice from PasswordViewModel's bound fields. When the two match, it sends
 * the password to the server for the account named by UserHelper's mobile and email, and
 * ForceSetPassWordObserver handles the answer. The binding gets the view model before the content
 * view is set, so the fields the confirm click reads are the ones the layout edits.
 */
package com.health.yanhe.login

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.net.ApiClient
import app.viewmodel.PasswordViewModel
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.SetPasswordRequest
import com.health.yanhe.user.UserHelper
import databinding.ActivitySetPasswordBinding
import util2.LifecycleTransformers

/**
 * The account must set a password before it goes on: the new password, twice, is set for the
 * signed-in account; on success [ForceSetPassWordObserver] signs out so that it logs in with it.
 * Its back click is app.calendar.ClickDispatcher case 17 (finish).
 */
class ForceSetPassWordActivity : BaseActivity() {

    lateinit var binding: ActivitySetPasswordBinding
    private lateinit var viewModel: PasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        binding.viewModel = viewModel
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
    }

    private fun onConfirmClick() {
        val password = viewModel.password.get().orEmpty()
        // get() may return null, which is why orEmpty and isNullOrBlank are used. An empty or
        // whitespace-only value in either field stops here with a toast.
        if (password.isBlank() || viewModel.confirmPassword.get().isNullOrBlank()) {
            Toast.makeText(this, R.string.FA0187, Toast.LENGTH_SHORT).show()
            return
        }
        // The passwords are compared untrimmed, so "abc" and "abc " differ. On a mismatch only the
        // confirm field is cleared, and the user types it again.
        if (password != viewModel.confirmPassword.get()) {
            Toast.makeText(this, R.string.password_confirm_fial, Toast.LENGTH_SHORT).show()
            viewModel.confirmPassword.set("")
            return
        }
        val request = SetPasswordRequest()
        request.mobile = UserHelper.mobile
        request.email = UserHelper.email
        request.password = password
        request.type = "201"
        // The call is bound to this activity's lifecycle through LifecycleTransformers before the
        // observer subscribes.
        ApiClient.getApi().setPassword(request)
            .compose(LifecycleTransformers.bindActivity(this, true))
            .subscribe(ForceSetPassWordObserver(this))
    }
}
