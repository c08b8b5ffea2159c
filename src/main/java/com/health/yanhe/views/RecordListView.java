/*
 * Builds its list in code, without a layout file. A vertical RecyclerView, full width and as tall
 * as its content, is added to this card at construction and exposed through binding. The page then
 * sets the adapter and the items.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/** A card holding a list of records (the sport week and year pages' day and month rows). */
public class RecordListView extends QMUIConstraintLayout {
    public final Views binding;

    public static final class Views {
        public final RecyclerView recyclerView;

        Views(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    /**
     * This is the only constructor and it requires an AttributeSet, as inflation from XML
     * supplies.
     */
    public RecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // binding is assigned after the list is attached, so it always refers to a list that is
        // already in the card.
        binding = new Views(list);
    }

    public Views getBinding() {
        return binding;
    }
}
