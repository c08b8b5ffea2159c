/*
 * Finds the remark screen's views and ties the remark box to an ObservableField of the view model
 * in both directions. A TextWatcher pushes typed text into the field, and a property callback
 * brings field changes back into the box. The callback is registered while the box is attached to
 * a window and removed when it is detached.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.RemarkEditViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding of layout/activity_family_remark_edit.xml: title bar, the member's picture and name, the
 * remark field (bound both ways to the view model's remark) with its clear icon, the save button.
 */
public final class ActivityFamilyRemarkEditBinding implements ViewBinding {
    /** The included title bar: back arrow and title. */
    public static final class TitleBar {
        public final ImageView ivBack;
        public final TextView titleTvTitle;

        TitleBar(View root) {
            this.ivBack = root.findViewById(R.id.iv_back);
            this.titleTvTitle = root.findViewById(R.id.title_tv_title);
        }
    }

    private final View rootView;
    public final TitleBar titleBar;
    public final ImageView ivHead;
    public final TextView textName;
    public final EditText etRemark;
    public final ImageView ivClean;
    public final QMUIRoundButton btnEnable;

    private ActivityFamilyRemarkEditBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = new TitleBar(rootView);
        this.ivHead = rootView.findViewById(R.id.iv_head);
        this.textName = rootView.findViewById(R.id.text_name);
        this.etRemark = rootView.findViewById(R.id.et_remark);
        this.ivClean = rootView.findViewById(R.id.iv_clean);
        this.btnEnable = rootView.findViewById(R.id.btn_enable);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Call this once per binding: each call adds its own watcher and callback, so a second call
     * binds the box to another field as well.
     */
    public void setViewModel(RemarkEditViewModel viewModel) {
        final ObservableField<String> field = viewModel.remark;
        // The box is seeded before the watcher is added, so this first setText does not write back
        // into the field.
        etRemark.setText(field.get());
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.set(s.toString());
            }
        });
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String value = field.get();
                // A null value counts as empty. Text is set only when it really differs, which
                // ends the round trip: typing "Mom" sets the field to "Mom", the callback finds
                // the box already reads "Mom", and the watcher is not fired again.
                if (!etRemark.getText().toString().equals(value == null ? "" : value)) etRemark.setText(value);
            }
        };
        field.addOnPropertyChangedCallback(callback);
        etRemark.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                field.addOnPropertyChangedCallback(callback);
                // Syncs at once, so a change made to the field while the box was detached shows
                // up; the callback ignores the property id passed.
                callback.onPropertyChanged(field, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Dropping the callback while the box is detached keeps the field from holding a
                // reference to it.
                field.removeOnPropertyChangedCallback(callback);
            }
        });
    }

    public static ActivityFamilyRemarkEditBinding inflate(LayoutInflater inflater) {
        return new ActivityFamilyRemarkEditBinding(inflater.inflate(R.layout.activity_family_remark_edit, null, false));
    }
}
