package app.epoxy.models

import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginInfo
import com.health.yanhe.login2.LoginType
import com.health.yanhenew.databinding.LoginAccountEditItemBinding
import com.health.yanhenew.databinding.LoginButtonItemBinding
import com.health.yanhenew.databinding.LoginCodeCountdownItemBinding
import com.health.yanhenew.databinding.LoginCodeItemBinding
import com.health.yanhenew.databinding.LoginTitleItemBinding
import com.health.yanhenew.databinding.LoginTitleRightItemBinding
import com.health.yanhenew.databinding.LoginUserPrivateItemBinding

/** A screen's title with a close button (tapping the title switches the way to log in). */
class LoginTitleRightItemBindingModel_ : LoginRowModel<LoginTitleRightItemBindingModel_>(R.layout.login_title_right_item) {
    fun setHeader() = id()
    fun hideDivider() = this

    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginTitleRightItemBinding
        views.tvTitle.text = rowText
        views.ivCloseLogin.setOnClickListener { onBack?.invoke() }
        views.tvTitle.setOnClickListener { onSwitch?.invoke() }
    }
}

/** A title with a tip under it (hidden when it has none). */
class LoginTitleItemBindingModel_ : LoginRowModel<LoginTitleItemBindingModel_>(R.layout.login_title_item) {
    private var titleShown = true

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is LoginTitleItemBindingModel_ && titleShown == other.titleShown

    override fun hashCode(): Int = 31 * super.hashCode() + titleShown.hashCode()

    fun showTitle(show: Boolean) = apply { onMutation(); titleShown = show }
    fun showArrow(show: Boolean) = this
    fun hideMargin(hide: Boolean) = this

    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginTitleItemBinding
        views.tvTitle.text = rowText
        views.tvTitle.visibility = if (titleShown) View.VISIBLE else View.GONE
        views.tvTip.text = rowSubtitle
        views.tvTip.visibility = if (rowSubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * The screen's main button. It is enabled while the form is complete ([checkState]); the tap
 * itself is wired by the screen's bound listener, or by its onGetCode handler.
 */
class LoginButtonItemBindingModel_ : LoginRowModel<LoginButtonItemBindingModel_>(R.layout.login_button_item) {

    /** What a tap may do: whether the form is complete and agreed, and for which log-in. */
    class CheckState(private val info: LoginInfo) {
        val isEnabled: Boolean get() = info.isValid
        val isInputComplete: Boolean get() = isEnabled
        val isChecked: Boolean get() = info.agreed
        val isAgreed: Boolean get() = isChecked
        val loginType: LoginType get() = info.type
        val email: String get() = info.email
        fun isValid(): Boolean = isEnabled
        fun canSend(): Boolean = isEnabled
    }

    val checkState: CheckState get() = CheckState(loginInfo())
    val inputs: CheckState get() = checkState
    val validator: CheckState get() = checkState
    val codeState: CheckState get() = checkState

    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginButtonItemBinding
        views.tvButton.text = rowText
        views.tvButton.isEnabled = info == null || checkState.isEnabled
        onGetCode?.let { handler -> views.tvButton.setOnClickListener { handler() } }
    }
}

/** The account (email) field with a clear button. */
class LoginAccountEditItemBindingModel_ : LoginRowModel<LoginAccountEditItemBindingModel_>(R.layout.login_account_edit_item) {
    private var textWatcher: TextWatcher? = null

    fun type(type: String) = this

    /** What is typed goes to [watcher] (set from a controller block). */
    fun watcher(watcher: TextWatcher) {
        textWatcher = watcher
    }

    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginAccountEditItemBinding
        val email = loginInfo().email
        if (views.etPhone.text.toString() != email) {
            views.etPhone.setText(email)
            views.etPhone.setSelection(email.length)
        }
        views.etPhone.setHint(R.string.input_email)
        views.ivDel.visibility = if (email.isEmpty()) View.GONE else View.VISIBLE
        onClear?.let { handler -> views.ivDel.setOnClickListener { handler() } }
        textWatcher?.let { views.etPhone.removeTextChangedListener(it); views.etPhone.addTextChangedListener(it) }
    }
}

/** "I have read and agree to ..." with its two links (wired by the bound listener). */
class LoginUserPrivateItemBindingModel_ : LoginRowModel<LoginUserPrivateItemBindingModel_>(R.layout.login_user_private_item) {
    override fun bindViews(binding: ViewDataBinding) {
        (binding as LoginUserPrivateItemBinding).tvPrivate.text = rowText
    }
}

/** The code field of the code screen. */
class LoginCodeItemBindingModel_ : LoginRowModel<LoginCodeItemBindingModel_>(R.layout.login_code_item) {
    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginCodeItemBinding
        views.etSmsCode.imeOptions = EditorInfo.IME_ACTION_DONE
        onDone?.let { handler -> views.etSmsCode.setOnEditorActionListener { _, _, _ -> handler(); true } }
    }
}

/** "Send again" with the seconds left; a tap is wired by the bound listener. */
class LoginCodeCountdownItemBindingModel_ : LoginRowModel<LoginCodeCountdownItemBindingModel_>(R.layout.login_code_countdown_item) {
    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginCodeCountdownItemBinding
        views.tvCodeRetry.text = rowText
        views.tvCodeRetry.isEnabled = enabledRow
    }
}

/** A text whose content a builder makes (e.g. "sent to" and the phone number). */
class CodeTipModel_ : LoginRowModel<CodeTipModel_>(R.layout.login_title_item) {
    override fun bindViews(binding: ViewDataBinding) {
        val views = binding as LoginTitleItemBinding
        views.tvTitle.visibility = View.GONE
        views.tvTip.visibility = View.VISIBLE
        views.tvTip.text = rowText
    }
}

/** A thin line between two parts of a form. */
class LoginDividerModel_ : LoginRowModel<LoginDividerModel_>(R.layout.login_divider_item) {
    override fun bindViews(binding: ViewDataBinding) {}
}
