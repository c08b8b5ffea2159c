/*
 * Shows one blood-pressure reading handed over in the launching Intent. Views are bound with
 * ButterKnife first, because every later step writes into them. onCreate then reads the high and
 * low pressure, picks a guide image and a normal or abnormal badge from the stored standard, and
 * fills in time, values, pulse and the gauge. The back button's binding calls onViewClicked, which
 * closes the screen.
 */
package com.health.yanhe.bloodpressure;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.BpView;

import modules.health.core.storage.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BPDetailActivity extends BaseActivity {
    @BindView(R.id.bp_record_time)
    public TextView bpRecordTime;
    @BindView(R.id.cl_guaid_en)
    public ConstraintLayout clGuaidEn;
    public int heartRate;
    @BindView(R.id.high_low_data)
    public TextView highLowData;
    public int highPressure;
    @BindView(R.id.imageView21)
    public ImageView imageView;
    public int lowPressure;
    @BindView(R.id.bp_view)
    public BpView mBpView;
    @BindView(R.id.iv_bp_back)
    public ImageView ivBpBack;
    @BindView(R.id.iv_nomal_en)
    public ImageView ivNomalEn;
    public long recordTimestamp;
    @BindView(R.id.tv_pulse)
    public TextView tvPulse;
    @BindView(R.id.textView55)
    public TextView tv_nomal_en;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bp_detail);
        ButterKnife.bind(this, getWindow().getDecorView());
        Intent intent = getIntent();
        // Missing extras default to -1, which lies outside every range checked below, so an absent
        // reading is shown as abnormal.
        this.highPressure = intent.getIntExtra("highPressure", -1);
        this.lowPressure = intent.getIntExtra("lowPressure", -1);
        // Only a stored standard of 1 picks the second guide image; any other value picks the
        // first.
        int intValue = KeyValueStore.getInt("key_bp_standard").intValue();
        if (intValue == 1) {
            this.imageView.setImageResource(R.drawable.pic_bpguide_2);
        } else {
            this.imageView.setImageResource(R.drawable.pic_bpguide_1);
        }
        // Standard 1 uses narrower normal ranges than the default one
        int low = this.lowPressure;
        Integer lowStandard = KeyValueStore.getInt("key_bp_standard");
        // Example: a low value of 85 passes the default 60–90 range but fails the 60–80 range of
        // standard 1.
        boolean lowNormal = lowStandard == null || lowStandard.intValue() != 1 ? low >= 60 && low <= 90 : low >= 60 && low <= 80;
        if (lowNormal) {
            int high = this.highPressure;
            Integer highStandard = KeyValueStore.getInt("key_bp_standard");
            // The high value is only tested once the low value passed; e.g. 135 is normal under
            // the default 90–140 but abnormal under standard 1's 90–130.
            boolean highNormal = highStandard == null || highStandard.intValue() != 1 ? high >= 90 && high <= 140 : high >= 90 && high <= 130;
            if (highNormal) {
                this.ivNomalEn.setImageResource(R.drawable.icon_normal_nor);
                this.tv_nomal_en.setText(R.string.blood_nomal);
            } else {
                this.ivNomalEn.setImageResource(R.drawable.icon_abnormal_nor);
                this.tv_nomal_en.setText(R.string.blood_unnomal);
            }
        } else {
            this.ivNomalEn.setImageResource(R.drawable.icon_abnormal_nor);
            this.tv_nomal_en.setText(R.string.blood_unnomal);
        }
        // The extra key is spelled "hartRate", and the sender must use the same spelling or the
        // pulse shows -1.
        this.heartRate = intent.getIntExtra("hartRate", -1);
        this.recordTimestamp = intent.getLongExtra("time", -1L);
        // The "time" extra is taken as seconds and scaled to milliseconds; the -1 default becomes
        // -1000 ms.
        Date date = new Date(this.recordTimestamp * 1000);
        this.bpRecordTime.setText("" + new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date));
        this.highLowData.setText(this.highPressure + "/" + this.lowPressure);
        this.tvPulse.setText("" + this.heartRate);
        // The gauge is driven by the high value alone; the low value only appears in the text.
        this.mBpView.setTargetBpValue(this.highPressure);
    }

    /**
     * The annotation carries no id; the binding class attaches this method to the back button.
     */
    @OnClick
    public void onViewClicked() {
        finish();
    }
}
