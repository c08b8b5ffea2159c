/*
 * Binds the blood-pressure detail screen. The constructor finds each required view by id, casts it
 * into the activity's fields and hooks the back icon to onViewClicked() through a debounced
 * listener. The fields must be filled before onCreate reads the Intent. unbind() clears the nine
 * view fields and the listener exactly once, and throws if called again.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.BpView;

public class BPDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stored only so unbind() can remove the click listener it set on the back icon.
     */
    public View backView;
    public BPDetailActivity target;

    public BPDetailActivity_ViewBinding(final BPDetailActivity target, View view) {
        this.target = target;
        // A missing id fails here with an error naming the field and method, rather than later as
        // a null field in the activity.
        View backButton = Utils.findRequiredView(view, R.id.iv_bp_back, "field 'ivBpBack' and method 'onViewClicked'");
        target.ivBpBack = Utils.castView(backButton, R.id.iv_bp_back, "field 'ivBpBack'", ImageView.class);
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is dropped because the activity's handler takes no argument and
                // has only one job.
                target.onViewClicked();
            }
        });
        target.bpRecordTime = Utils.castView(Utils.findRequiredView(view, R.id.bp_record_time, "field 'bpRecordTime'"), R.id.bp_record_time, "field 'bpRecordTime'", TextView.class);
        target.highLowData = Utils.castView(Utils.findRequiredView(view, R.id.high_low_data, "field 'highLowData'"), R.id.high_low_data, "field 'highLowData'", TextView.class);
        target.tvPulse = Utils.castView(Utils.findRequiredView(view, R.id.tv_pulse, "field 'tvPulse'"), R.id.tv_pulse, "field 'tvPulse'", TextView.class);
        target.clGuaidEn = Utils.castView(Utils.findRequiredView(view, R.id.cl_guaid_en, "field 'clGuaidEn'"), R.id.cl_guaid_en, "field 'clGuaidEn'", ConstraintLayout.class);
        target.imageView = Utils.castView(Utils.findRequiredView(view, R.id.imageView21, "field 'imageView'"), R.id.imageView21, "field 'imageView'", ImageView.class);
        target.mBpView = Utils.castView(Utils.findRequiredView(view, R.id.bp_view, "field 'mBpView'"), R.id.bp_view, "field 'mBpView'", BpView.class);
        target.ivNomalEn = Utils.castView(Utils.findRequiredView(view, R.id.iv_nomal_en, "field 'ivNomalEn'"), R.id.iv_nomal_en, "field 'ivNomalEn'", ImageView.class);
        // This view sits under the layout id textView55 but fills the field tv_nomal_en, which the
        // activity uses for the normal/abnormal text.
        target.tv_nomal_en = Utils.castView(Utils.findRequiredView(view, R.id.textView55, "field 'tv_nomal_en'"), R.id.textView55, "field 'tv_nomal_en'", TextView.class);
    }

    @Override
    public void unbind() {
        BPDetailActivity target = this.target;
        if (target != null) {
            // Nulling the target first makes a second unbind() fall through to the exception.
            this.target = null;
            target.ivBpBack = null;
            target.bpRecordTime = null;
            target.highLowData = null;
            target.tvPulse = null;
            target.clGuaidEn = null;
            target.imageView = null;
            target.mBpView = null;
            target.ivNomalEn = null;
            target.tv_nomal_en = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
