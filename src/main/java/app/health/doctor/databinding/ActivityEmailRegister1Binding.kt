/*
 * Looks up the email registration views once by id and keeps the email and code edit texts in step
 * with the view model's two observable fields, in both directions. Setting viewModel wires each
 * field through bind. Typing writes the field, and a change to the field rewrites the text.
 * Attaching or detaching the view starts or stops the field-to-text direction.
 */
package app.health.doctor.databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.health.main.login.viewmodel.EmailRegisterViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/**
 * Binding of layout/activity_email_register1.xml: back, email with its clear button, the code with
 * its send button, register and the agreement. Email and code are bound both ways to the view model.
 */
class ActivityEmailRegister1Binding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val etEmail: EditText = root.findViewById(R.id.et_email)
    @JvmField val ibClearEmail: ImageView = root.findViewById(R.id.ib_clear_email)
    @JvmField val etCode: EditText = root.findViewById(R.id.et_code)
    @JvmField val btnGetCode: Button = root.findViewById(R.id.btn_get_code)
    @JvmField val btnRegister: Button = root.findViewById(R.id.btn_register)
    @JvmField val tvProtocol: TextView = root.findViewById(R.id.tv_protocol)

    var viewModel: EmailRegisterViewModel? = null
        set(value) {
            // A null view model leaves the current one and its wiring untouched, and nothing is
            // bound.
            field = value ?: return
            bind(etEmail, value.email)
            bind(etCode, value.verifyCode)
        }

    /**
     * Typing writes the field, while a field change rewrites the text only when the two differ,
     * which ends the loop. For example, clearing the field to "" sets the text to "". Its watcher
     * then writes "" back, and the callback finds both equal and stops.
     */
    private fun bind(edit: EditText, value: ObservableField<String>) {
        edit.setText(value.get())
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = value.set(s?.toString() ?: "")
        })
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val text = value.get() ?: ""
                if (edit.text.toString() != text) edit.setText(text)
            }
        }
        value.addOnPropertyChangedCallback(callback)
        edit.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                value.addOnPropertyChangedCallback(callback)
                // Catches the text up with any change made to the field while the view was
                // detached.
                callback.onPropertyChanged(value, 0)
            }

            override fun onViewDetachedFromWindow(v: View) = value.removeOnPropertyChangedCallback(callback)
        })
    }
}
