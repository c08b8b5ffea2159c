/*
 * Holds the set-password screen's views and, once a PasswordViewModel is set, keeps each password
 * field in step with its ObservableField both ways. Edits flow into the field through a
 * TextWatcher; field changes flow back through a property callback kept registered only while the
 * view is attached.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.viewbinding.ViewBinding;

import app.viewmodel.PasswordViewModel;
import com.health.yanhe.doctornew.R;

/**
 * Binding of layout/activity_set_password.xml: title, the two password fields with their
 * show-password boxes, back and confirm. The fields are bound both ways to the view model.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final CheckBox cbPassword;
    public final CheckBox cbConfirmPassword;
    public final Button btnConfirm;
    private PasswordViewModel viewModel;

    private ActivitySetPasswordBinding(View rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.iv_back);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.etPassword = rootView.findViewById(R.id.et_password);
        this.etConfirmPassword = rootView.findViewById(R.id.et_confirm_password);
        this.cbPassword = rootView.findViewById(R.id.cb_password);
        this.cbConfirmPassword = rootView.findViewById(R.id.cb_confirm_password);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public PasswordViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Reads the model's fields at once, so a null model throws; each call adds a fresh watcher and
     * callback to both fields.
     */
    public void setViewModel(PasswordViewModel viewModel) {
        this.viewModel = viewModel;
        bind(etPassword, viewModel.password);
        bind(etConfirmPassword, viewModel.confirmPassword);
    }

    private static void bind(final EditText edit, final ObservableField<String> field) {
        // Loaded before the watcher is added, so this first setText does not write the value back
        // into the field.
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
                // Every edit stores a new String in the field, which can fire the property
                // callback below.
                field.set(s.toString());
            }
        });
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String value = field.get();
                // Null counts as empty. The equality check stops an echo: after typing "ab" the
                // field holds "ab", the callback finds the text already equal and skips setText,
                // which would otherwise run the watcher again.
                if (!edit.getText().toString().equals(value == null ? "" : value)) edit.setText(value);
            }
        };
        // Registered right away so updates reach a view that is already attached and will not get
        // an attach event now.
        field.addOnPropertyChangedCallback(callback);
        edit.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-registers on each attach and runs the callback once, with a property id it
                // ignores, to pick up any value set while detached.
                field.addOnPropertyChangedCallback(callback);
                callback.onPropertyChanged(field, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detached views stop receiving field updates until attached again.
                field.removeOnPropertyChangedCallback(callback);
            }
        });
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        return new ActivitySetPasswordBinding(inflater.inflate(R.layout.activity_set_password, null, false));
    }
}
