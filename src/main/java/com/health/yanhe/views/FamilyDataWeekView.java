/*
 * A weekly chart card for family data. Its title and four y-axis labels come from the DataView
 * attributes and are applied after family_data_week_view is inflated. A title containing "Sp" is
 * not shown as read; ViewUtils.setBloodOxygenText fills the title view instead. Only the
 * two-argument constructor inflates, so binding is otherwise null.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import databinding.FamilyDataWeekViewBinding;

import com.health.yanhe.doctornew.R;

import java.util.List;

import app.helper.ViewUtils;

public class FamilyDataWeekView extends ConstraintLayout {

    public FamilyDataWeekViewBinding binding;
    public String title;
    public String[] units;
    public FamilyDataWeekView(Context context) {
        super(context);

    }




    /**
     * Needs four or more labels; indexes 0 to 3 fill tvY1 to tvY4 in order.
     */
    public void setYunit(String[] utilList){
        binding.tvY1.setText(utilList[0]);
        binding.tvY2.setText(utilList[1]);
        binding.tvY3.setText(utilList[2]);
        binding.tvY4.setText(utilList[3]);
    }

    public FamilyDataWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataView);
        typedArray.getInt(0, 0);
        title = typedArray.getString(2);
        int utilId = typedArray.getResourceId(1,0);
        // The units attribute must name a string array, because getStringArray throws for id 0.
        units = getResources().getStringArray(utilId);
        binding = (FamilyDataWeekViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.family_data_week_view,this,true,null);

        typedArray.recycle();
        // The title at index 2 must be present, because contains is called on it.
        if(title.contains("Sp")){
            ViewUtils.setBloodOxygenText(binding.tvTitle);
        }else{
            binding.tvTitle.setText(title);
        }

        if(units != null){
            setYunit(units);
        }
    }

    public FamilyDataWeekViewBinding getBinding() {
        return binding;
    }

    public <T> void setData(List<T> data) {
        throw null;
    }

}
