/*
 * Inflates the set-password layout and finds its views once. setViewModel wires each password
 * EditText to an ObservableField of PasswordViewModel both ways: a text watcher copies each edit
 * into the field, and a property callback, present only while the view is attached to a window,
 * copies field changes into the view. Each setViewModel call adds another watcher and listener, so
 * one call per binding is expected.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.viewbinding.ViewBinding;

import app.viewmodel.PasswordViewModel;
import com.health.yanhe.doctornew.R;

/**
 * Binding of layout/set_pwd.xml (a password for a newly bound phone or email): back, the password
 * and its confirmation with their show-password boxes, submit. The fields are bound both ways to the
 * view model.
 */
public final class SetPwdBinding implements ViewBinding {
    private final View rootView;
    public final ImageView actionView;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final CheckBox cbShowPassword;
    public final CheckBox cbShowPasswordConfirm;
    public final Button btnSubmit;

    private SetPwdBinding(View rootView) {
        this.rootView = rootView;
        this.actionView = rootView.findViewById(R.id.action_view);
        this.etPassword = rootView.findViewById(R.id.et_password);
        this.etConfirmPassword = rootView.findViewById(R.id.et_confirm_password);
        this.cbShowPassword = rootView.findViewById(R.id.cb_show_password);
        this.cbShowPasswordConfirm = rootView.findViewById(R.id.cb_show_password_confirm);
        this.btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public void setViewModel(PasswordViewModel viewModel) {
        bind(etPassword, viewModel.password);
        bind(etConfirmPassword, viewModel.confirmPassword);
    }

    private static void bind(final EditText edit, final ObservableField<String> field) {
        // Runs before the watcher exists, so the initial value is not echoed into the field; null
        // shows as empty text.
        edit.setText(field.get());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every change, including setText from the callback, which stops the
                // loop once the text matches.
                field.set(s.toString());
            }
        });
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String value = field.get();
                // Null is treated as empty text, so a null field over an empty EditText changes
                // nothing. Example: field set to "12" while the view shows "1", so setText("12")
                // runs, the watcher stores "12", and the callback then finds the text equal and
                // does nothing.
                if (!edit.getText().toString().equals(value == null ? "" : value)) edit.setText(value);
            }
        };
        // Registers at once when the view is already attached, because no attach event will follow
        // for it.
        if (edit.getWindowToken() != null) field.addOnPropertyChangedCallback(callback);
        edit.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing first keeps the callback registered once even if it is still in the
                // field's list when the attach event arrives.
                field.removeOnPropertyChangedCallback(callback);
                field.addOnPropertyChangedCallback(callback);
                // Brings in any value set while the view was detached; the property id is ignored,
                // so 0 is passed.
                callback.onPropertyChanged(field, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregisters on detach, so field changes stop reaching the view until it is
                // attached again.
                field.removeOnPropertyChangedCallback(callback);
            }
        });
    }

    public static SetPwdBinding inflate(LayoutInflater inflater) {
        return new SetPwdBinding(inflater.inflate(R.layout.set_pwd, null, false));
    }
}
