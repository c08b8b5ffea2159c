/*
 * A weekly chart card whose title and four y-axis labels come from the DataView XML attributes.
 * Its bars are rows of a RecyclerView fed by a MultiTypeAdapter. Callers must call setupAdapter
 * before setData, since setData uses the adapter that setupAdapter creates. Only the two-argument
 * constructor inflates the layout; the one-argument constructor leaves binding null.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import me.drakeet.multitype.ItemViewBinder;

import databinding.DataWeekViewBinding;

import com.health.yanhe.doctornew.R;

import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.MultiTypeAdapter;

public class DataWeekView extends ConstraintLayout {

    public DataWeekViewBinding binding;
    public String title;
    public String[] units;
    public DataWeekView(Context context) {
        super(context);

    }

    public MultiTypeAdapter adapter;

    /**
     * Registers one item class with its binder on a fresh adapter and attaches it to the list,
     * replacing any earlier adapter. Rows appear once setData is called.
     */
    public final <T> void setupAdapter (Class<T> clazz,ItemViewBinder<T,?> viewDelegate,List<T> items){

        adapter = new MultiTypeAdapter();
        adapter.register(clazz,viewDelegate);
        binding.recyclerView.setAdapter(adapter);
    }

    public <T> void setData(List<T> data){
        // A null list throws NullPointerException before the adapter changes. No diff is computed,
        // so the whole list refreshes.
        adapter.setItems(Objects.requireNonNull(data));
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs at least four entries, or ArrayIndexOutOfBoundsException is thrown; entries past the
     * fourth are ignored.
     */
    public void setYunit(String[] utilList){
        binding.tvY1.setText(utilList[0]);
        binding.tvY2.setText(utilList[1]);
        binding.tvY3.setText(utilList[2]);
        binding.tvY4.setText(utilList[3]);
    }

    public DataWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataView);
        typedArray.getInt(0, 0);
        title = typedArray.getString(2);
        // Index 1 must name a string-array resource. With it missing, id 0 reaches getStringArray,
        // which throws Resources.NotFoundException.
        int utilId = typedArray.getResourceId(1,0);
        units = getResources().getStringArray(utilId);
        binding = (DataWeekViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.data_week_view,this,true,null);
        // A tap that ends on a row while the list is idle becomes a click on that row.
        binding.recyclerView.addOnItemTouchListener(new ChildClickListener());

        typedArray.recycle();
        binding.tvTitle.setText(title);
        if(units != null){
            setYunit(units);
        }
    }

    public DataWeekViewBinding getBinding() {
        return binding;
    }

}
