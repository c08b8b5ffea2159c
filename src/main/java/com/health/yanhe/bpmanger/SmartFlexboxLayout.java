/*
 * A FrameLayout that holds tag styling and selection settings read from XML attributes, and
 * exposes the selection kept by the FlexboxTagAdapter in its public adapter field. The constructor
 * fills the fields, and the getters and setters only read and write them. Selection reads and
 * writes go straight through to the adapter's selectedMap, selectedViews and selectedKeys. So
 * adapter must be assigned before any listener setter or setSelectedData is called; the two
 * getters instead return an empty list while it is null.
 */
package com.health.yanhe.bpmanger;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.health.yanhe.doctornew.R;

import flexbox.FlexboxTagAdapter;

import listener.OnTagCheckedListener;
import listener.OnTagClickListener;

import java.util.ArrayList;
import java.util.List;

public class SmartFlexboxLayout extends FrameLayout {

    public int maxSelection;   //最大可选数
    public int selectModel;    //可选模式  1: 单选  0: 多选  -1：不可选
    public int defaultTextColor; //默认非选中状态文本颜色
    public int selectedTextColor; //默认选中状态文本颜色
    public int defauleDrawable; //默认非选中状态文本背景
    public int selectedDrawable; //默认选中状态文本背景
    public float textsize;     //文本大小
    public boolean lineFeed;   //是否需要换行
    public int orientation; //显示方向
    public int divider;        //分割线
    /**
     * Defaults to true whenever selectModel is not -1, unless the attribute sets it.
     */
    public boolean checkEnable;

    /**
     * Not created here; callers assign it, and each selection method below reads its fields
     * directly.
     */
    public FlexboxTagAdapter adapter;

    public List<String> getSelectedData(){
        if(adapter != null){
            // Copies the values into a new list, so changing the returned list leaves the
            // adapter's map untouched.
            List<String> strings=new ArrayList<>(adapter.selectedMap.values());
            return strings;
        }

        return new ArrayList<>();
    }

    public List<Integer> getSelectedDataKey(){
        if(adapter != null){
            // Same copy as getSelectedData, but of the keys, which setSelectedData fills with the
            // given positions.
            List<Integer> keys=new ArrayList<>(adapter.selectedMap.keySet());
            return keys;
        }

        return new ArrayList<>();
    }


    public void setCheckedListener(OnTagCheckedListener checkedListener){
        // Throws NullPointerException if adapter has not been assigned yet; the same holds for
        // setListener.
        adapter.checkedListener = checkedListener;
    }


    public void setListener(OnTagClickListener listener){
        adapter.listener = listener;
    }

    /***
     *设置已选中项
     * */
    public void setSelectedData(List<Integer> selectedData){
        // A null or empty list returns at once: nothing is stored, nothing is cleared and the
        // adapter is not refreshed.
        if(selectedData!=null&&selectedData.size()>0) {
            // The caller's list object itself is stored, not a copy.
            adapter.selectedKeys=selectedData;
            //select model multiple
            if(adapter.selectModel == 0) {
                //select data
                if (selectedData.size()>0){
                    //clear select data, then put the given keys
                    adapter.selectedMap.clear();
                    // Multi-select mode drops the previous selection before loading the given
                    // keys; the branch tests the adapter's selectModel, not this view's field.
                    adapter.selectedViews.clear();

                    for (int i = 0; i < adapter.selectedKeys.size(); i++) {
                        int index=adapter.selectedKeys.get(i);
                        // Each key is used as an index into adapter.data and the item is cast to
                        // String; a repeated key overwrites its own entry, so [2, 5, 2] yields two
                        // entries, keys 2 and 5.
                        adapter.selectedMap.put(index, (String) adapter.data.get(index));
                    }
                }
            }else if(adapter.selectModel == 1){
                //select data

                if(selectedData.size() > 0) {
                    //clear select data and reset the single selection
                    adapter.selectedMap.clear();
                    // Single-select mode clears the current selection and resets lastSelected and
                    // selectedPosition to -1; the given keys remain in selectedKeys.
                    adapter.selectedViews.clear();
                    adapter.lastSelected=null;
                    adapter.selectedPosition = -1;
                }
            }

            // Runs for every mode, including any other than 0 or 1, where only selectedKeys
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    public SmartFlexboxLayout(Context context) {
        // Chains with null attributes, so every field takes its default.
        this(context,null);
    }

    public SmartFlexboxLayout(Context context,AttributeSet attributeset) {
        this(context,attributeset, 0);
    }

    public SmartFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SmartFlexboxLayout);
        // Read first because the selectModel default is derived from it.
        maxSelection = array.getInt(5, 0);
        // Default from maxSelection: 0 gives -1, 1 gives 1, any other value such as 3 gives 0.
        selectModel = array.getInt(7, maxSelection == 0?-1:maxSelection == 1?1:0);
        defaultTextColor = array.getColor(1, 0);
        selectedTextColor = array.getColor(9, 0);
        defauleDrawable = array.getResourceId(2, 0);
        selectedDrawable = array.getResourceId(8, 0);
        // The pixel size comes back as an int and is stored in the float field.
        textsize = array.getDimensionPixelSize(10, 0);
        checkEnable=array.getBoolean(0,selectModel!=-1);
        orientation = array.getInt(6, 0);
        divider = array.getResourceId(3, 0);
        lineFeed = array.getBoolean(4, true);
        Log.d("chh","maxSelection:"+maxSelection+" SelectModel:"+selectModel);
        // Returns the TypedArray to the framework; it comes last because no read may follow it.
        array.recycle();
    }

    public int getDefauleDrawable() {
        return defauleDrawable;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public int getDivider() {
        return divider;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getSelectModel() {
        return selectModel;
    }

    public int getSelectedDrawable() {
        return selectedDrawable;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public float getTextsize() {
        return textsize;
    }

    /**
     * These setters only change fields on this view; nothing here passes the new value to the
     * adapter or redraws.
     */
    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
    }

    public void setDefauleDrawable(int defauleDrawable) {
        this.defauleDrawable = defauleDrawable;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDivider(int divider) {
        this.divider = divider;
    }

    public void setLineFeed(boolean lineFeed) {
        this.lineFeed = lineFeed;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSelectModel(int selectModel) {
        this.selectModel = selectModel;
    }

    public void setSelectedDrawable(int selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTextsize(float textsize) {
        this.textsize = textsize;
    }

}
