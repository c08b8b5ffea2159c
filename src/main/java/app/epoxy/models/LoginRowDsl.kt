/*
 * Adds the log-in screens' rows to an Epoxy model collector. Each builder makes a fresh model,
 * gives it its own class name as id, runs the caller's block on it and adds it, so an id set in
 * the block replaces the default. Several builder names make the same model class. The password
 * row gets two helpers: one copies a LoginInfo into it, and one wires focus and done handlers to
 * its password field through a listener that runs after each bind.
 */
package app.epoxy.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.login2.LoginInfo
import com.health.yanhenew.databinding.LoginPasswordEditItemBinding

// The log-in screens' rows as builder blocks (as Epoxy's generated Kotlin extensions); a row gets
// its class as id unless the block gives one.

fun ModelCollector.passwordLoginView(block: LoginTitleRightItemBindingModel_.() -> Unit) = add(LoginTitleRightItemBindingModel_().apply { id(javaClass.name) }.apply(block))
/**
 * Inside apply, javaClass resolves to the model, the innermost receiver, not the collector. Two
 * rows of one class added without their own id therefore share one id.
 */
fun ModelCollector.headerLoginItem(block: LoginTitleRightItemBindingModel_.() -> Unit) = add(LoginTitleRightItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginHeader(block: LoginTitleRightItemBindingModel_.() -> Unit) = add(LoginTitleRightItemBindingModel_().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.titleTextView(block: LoginTitleItemBindingModel_.() -> Unit) = add(LoginTitleItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginTitle(block: LoginTitleItemBindingModel_.() -> Unit) = add(LoginTitleItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.inputLoginItem(block: LoginTitleItemBindingModel_.() -> Unit) = add(LoginTitleItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginTitleItem(block: LoginTitleItemBindingModel_.() -> Unit) = add(LoginTitleItemBindingModel_().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.emailInputView(block: LoginAccountEditItemBindingModel_.() -> Unit) = add(LoginAccountEditItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginForm(block: LoginAccountEditItemBindingModel_.() -> Unit) = add(LoginAccountEditItemBindingModel_().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.verifyCodeView(block: LoginButtonItemBindingModel_.() -> Unit) = add(LoginButtonItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginActionItem(block: LoginButtonItemBindingModel_.() -> Unit) = add(LoginButtonItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginPwd(block: LoginButtonItemBindingModel_.() -> Unit) = add(LoginButtonItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginSureEpoxyModel(block: LoginButtonItemBindingModel_.() -> Unit) = add(LoginButtonItemBindingModel_().apply { id(javaClass.name) }.apply(block))

fun ModelCollector.loginPhoneEditItem(block: LoginPhoneEditItemBindingModel_.() -> Unit) = add(LoginPhoneEditItemBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginSetPasswordEditItem(block: LoginSetPasswordEditItemModel.() -> Unit) = add(LoginSetPasswordEditItemModel().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.pwdInputView(block: LoginPasswordEditItemModel_.() -> Unit) = add(LoginPasswordEditItemModel_().apply { id(javaClass.name) }.apply(block))

/**
 * Sets the row's item and then its password, both from the same info.
 */
fun LoginPasswordEditItemModel_.loginInfo(info: LoginInfo) = item(info).password(info.password)

/** What a password row does on focus and on the keyboard's done key. */
class PasswordRowHandlers {
    // Both stay null until the controller block sets them, and a null handler makes its event do
    // nothing. A second onFocus or onDone call replaces the earlier handler.
    var focus: (() -> Unit)? = null
    var done: (() -> Unit)? = null
    fun onFocus(handler: () -> Unit) { focus = handler }
    fun onDone(handler: () -> Unit) { done = handler }
}

/**
 * On every bind the listener builds new handlers and runs block on them, so the field always gets
 * the latest block's handlers and replaces any listeners a recycled view still holds.
 */
fun LoginPasswordEditItemModel_.controller(block: (PasswordRowHandlers) -> Unit) =
    callback(OnModelBoundListener<LoginPasswordEditItemModel_, DataBindingEpoxyModel.DataBindingHolder> { _, holder, _ ->
        val handlers = PasswordRowHandlers().also(block)
        // Any binding other than LoginPasswordEditItemBinding makes this cast throw
        // ClassCastException.
        val views = holder.dataBinding as LoginPasswordEditItemBinding
        // Runs focus only when the field gains focus. Losing focus does nothing.
        views.etPassword.setOnFocusChangeListener { _, focused -> if (focused) handlers.focus?.invoke() }
        // Returns true for every editor action, whatever its action id, so the action counts as
        // handled even when no done handler is set.
        views.etPassword.setOnEditorActionListener { _, _, _ -> handlers.done?.invoke(); true }
    })

fun ModelCollector.space(block: CommonSpaceBindingModel_.() -> Unit) = add(CommonSpaceBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.spaceItem(block: CommonSpaceBindingModel_.() -> Unit) = add(CommonSpaceBindingModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.dividerEpoxyModel(block: LoginDividerModel_.() -> Unit) = add(LoginDividerModel_().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginBindTipItem(block: LoginBindTipItemBindingModel.() -> Unit) = add(LoginBindTipItemBindingModel().apply { id(javaClass.name) }.apply(block))
fun ModelCollector.loginBindChangeItem(block: LoginBindChangeItemBindingModel.() -> Unit) = add(LoginBindChangeItemBindingModel().apply { id(javaClass.name) }.apply(block))
