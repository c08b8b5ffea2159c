/*
 * Binding of the blood-pressure guide layout: the top bar, the title, two images, a change label,
 * an action label and two description texts. The generated subclass sets each one once, through
 * the constructor, as a final field. The static methods either inflate the layout and return its
 * generated binding, or wrap a view tree already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of res/layout/blood_pressure_guide.xml (the data-binding compiler generates this class); BloodPressureGuideBinding fills it. */
public abstract class AbstractBloodPressureGuideBinding extends ViewDataBinding {
    public final AppCompatImageView ivChange;
    public final AppCompatImageView ivGuideImage;
    public final QMUITopBarLayout topbar;
    public final TextView tvChange;
    public final TextView tvLowBpAbtn;
    public final TextView tvLowBpDsp1;
    public final TextView tvLowBpDsp2;
    public final TextView tvTitle;

    protected AbstractBloodPressureGuideBinding(Object bindingComponent, View root, AppCompatImageView ivChange, AppCompatImageView ivGuideImage, QMUITopBarLayout topbar, TextView tvChange, TextView tvLowBpAbtn, TextView tvLowBpDsp1, TextView tvLowBpDsp2, TextView tvTitle) {
        // No observable fields are registered, so nothing in this layout updates by itself from
        // bound data.
        super(bindingComponent, root, 0);
        this.ivChange = ivChange;
        this.ivGuideImage = ivGuideImage;
        this.topbar = topbar;
        this.tvChange = tvChange;
        this.tvLowBpAbtn = tvLowBpAbtn;
        this.tvLowBpDsp1 = tvLowBpDsp1;
        this.tvLowBpDsp2 = tvLowBpDsp2;
        this.tvTitle = tvTitle;
    }

    public static AbstractBloodPressureGuideBinding inflate(LayoutInflater inflater) {
        // There is no parent and no attach, so the caller adds the root to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.blood_pressure_guide, null, false);
    }

    public static AbstractBloodPressureGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.blood_pressure_guide, parent, attachToParent);
    }

    public static AbstractBloodPressureGuideBinding bind(View view) {
        // A null component selects the default data-binding component.
        return (AbstractBloodPressureGuideBinding) ViewDataBinding.bind(null, view, R.layout.blood_pressure_guide);
    }
}
