/*
 * Connects a password entry screen to a PasswordViewModel in both directions: f() copies the view
 * model's password and confirmPassword fields into the two EditTexts, and two watchers write
 * edited text back into those fields. Pending work is kept as bits in dirtyFlags. q() sets a bit
 * when an observed field reports a change, while setViewModel and l() set bits and call s(). f()
 * snapshots the bits, clears them and updates only the views whose bits were set. The constructor
 * ends with l(), so the first f() pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PasswordViewModel;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PasswordLoginBinding extends PasswordBindingBase {

    /**
     * Gives slots 3 to 12 for views found by id. Slot 0 is the root and slots 1 and 2 are the two
     * EditTexts, which the constructor reads without an entry here.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.tv_type_name, 4);
        viewIdMap.put(R.id.tv_pwd_title, 5);
        viewIdMap.put(R.id.showPassword, 6);
        viewIdMap.put(R.id.view8, 7);
        viewIdMap.put(R.id.tv_pwd_title_confirm, 8);
        viewIdMap.put(R.id.showPassword_confirm, 9);
        viewIdMap.put(R.id.v_confirm, 10);
        viewIdMap.put(R.id.pwd_tip, 11);
        viewIdMap.put(R.id.btn_complete_login, 12);
    }

    /**
     * f() attaches this to passwordEdit. a() reads that EditText and writes the text into
     * viewModel.password, and does nothing while the view model or that field is null.
     */
    public androidx.databinding.h_2 passwordWatcher = new androidx.databinding.h_2() {
        @Override
        public final void a() {
            java.lang.String password = n1.e_2.a(PasswordLoginBinding.this.passwordEdit);
            PasswordViewModel viewModel = PasswordLoginBinding.this.viewModel;
            if (((viewModel) != (null))) {
                androidx.databinding.ObservableField<java.lang.String> passwordField = viewModel.password;
                if (((passwordField) != (null))) {
                    passwordField.f(password);
                }
            }
        }
    };

    /**
     * Works like passwordWatcher, but reads confirmPasswordEdit and writes
     * viewModel.confirmPassword.
     */
    public androidx.databinding.h_2 confirmWatcher = new androidx.databinding.h_2() {
        @Override
        public final void a() {
            java.lang.String password = n1.e_2.a(PasswordLoginBinding.this.confirmPasswordEdit);
            PasswordViewModel viewModel = PasswordLoginBinding.this.viewModel;
            if (((viewModel) != (null))) {
                androidx.databinding.ObservableField<java.lang.String> passwordField = viewModel.confirmPassword;
                if (((passwordField) != (null))) {
                    passwordField.f(password);
                }
            }
        }
    };

    /**
     * Bit values: 1 means the confirmPassword field changed, 2 the password field changed, 4 the
     * view model was replaced, and 8 a full rebind from l(). The field starts at -1, but the
     * constructor's l() replaces that with 8.
     */
    public long dirtyFlags = -1L;

    public PasswordLoginBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // 13 is the slot count: slot 0 for the root, slots 1 and 2 for the EditTexts, and slots 3
        // to 12 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 13, null, viewIdMap));
    }

    // Takes the views mapped once from the root layout.
    private PasswordLoginBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (QMUIRoundButton) bindings[12],
                (EditText) bindings[1],
                (EditText) bindings[2], (ImageView) bindings[3],
                (ToggleButton) bindings[6], (ToggleButton) bindings[9],
                (TextView) bindings[4]);
        passwordEdit.setTag(null);
        confirmPasswordEdit.setTag(null);
        final NestedScrollView view0 = (NestedScrollView) bindings[0];
        view0.setTag(null);
        // Stores this binding on the root under the data binding library's tag id, so the binding
        // can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        l();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        androidx.databinding.ObservableField<java.lang.String> passwordConfirm = null;
        java.lang.String passwordString = null;
        java.lang.String passwordConfirmString = null;
        java.lang.String passwordConfirmStringBindingAdapter = null;
        androidx.databinding.ObservableField<java.lang.String> password = null;
        PasswordViewModel viewModel = this.viewModel;
        // 15 covers bits 1, 2, 4 and 8; with none of them set there is nothing to read from the
        // view model.
        if (((dirtyFlags & 15L)) != (0L)) {



                // 13 is 1|4|8: the confirm field changed, the view model changed, or a full rebind
                // was requested. For example, after setViewModel alone the flags are 4. Then 4&13
                // and 4&14 are both nonzero, so both fields are read again, while 4&8 is 0, so the
                // watchers are not attached again.
                if (((dirtyFlags & 13L)) != (0L)) {

                        if (((viewModel) != (null))) {
                            passwordConfirm = viewModel.confirmPassword;
                        }
                        // Called even when passwordConfirm is null, with id 0, the id that q()
                        // routes to onConfirmPasswordChange.
                        w(0, passwordConfirm);


                        if (((passwordConfirm) != (null))) {
                            passwordConfirmString = passwordConfirm.e();
                        }


                        passwordConfirmStringBindingAdapter = passwordConfirmString;
                }
                // 14 is 2|4|8, the password-side counterpart of the 13 mask.
                if (((dirtyFlags & 14L)) != (0L)) {

                        if (((viewModel) != (null))) {
                            password = viewModel.password;
                        }
                        // Id 1 matches the case in q() that goes to onPasswordChange.
                        w(1, password);


                        if (((password) != (null))) {
                            passwordString = password.e();
                        }
                }
        }
        if (((dirtyFlags & 14L)) != (0L)) {

            n1.e_2.c(this.passwordEdit, passwordString);
        }
        // Only bit 8, set by l(), reaches this step. The watchers are therefore attached on a full
        // rebind and not on every field change.
        if (((dirtyFlags & 8L)) != (0L)) {

            n1.e_2.d(this.passwordEdit, passwordWatcher);
            n1.e_2.d(this.confirmPasswordEdit, confirmWatcher);
        }
        if (((dirtyFlags & 13L)) != (0L)) {

            n1.e_2.c(this.confirmPasswordEdit, passwordConfirmStringBindingAdapter);
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are dropped. Nothing is lost, because 8
            // passes every mask in f(): 15, 13, 14 and 8.
            dirtyFlags = 8l;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, Object object, int id) {
        // Field id 0 is the confirmPassword field and id 1 the password field, matching the ids
        // used in f(). Any other id returns false.
        switch (localFieldId) {
            case 0 : {
                return onConfirmPasswordChange((androidx.databinding.ObservableField<java.lang.String>)object, id);
            }
            case 1 : {
                return onPasswordChange((androidx.databinding.ObservableField<java.lang.String>)object, id);
            }
        }
        return false;
    }
    private boolean onConfirmPasswordChange(androidx.databinding.ObservableField<java.lang.String> confirm, int id) {
        // In both change handlers only change id 0 marks a bit; any other id returns false and
        // leaves the flags alone.
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChange(androidx.databinding.ObservableField<java.lang.String> password, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean v(int variableId, Object value) {
        boolean variableSet = true;
        // 80 is the only variable id accepted; any other id returns false and changes nothing. A
        // non-null value that is not a PasswordViewModel throws ClassCastException.
        if (80 == variableId) {
            setViewModel(((PasswordViewModel) value));
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void setViewModel(PasswordViewModel viewModel) {
        // The new view model's fields are read on the next f() through bit 4. d() gets the same id
        // 80 that v() accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        d(80);
        s();
    }

}
