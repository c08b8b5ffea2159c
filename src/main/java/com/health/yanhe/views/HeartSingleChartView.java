package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.doctornew.R;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The day chart of single heart-rate readings: a scale from 60 (bottom line) to 140 (top line) over
 * 00:00 to 24:00; the page places a dot a reading on it (anchored to viewBottom and viewStart) and
 * a selection line through the chosen dot. Columns registered with setupList are drawn behind.
 */
public class HeartSingleChartView extends ConstraintLayout {
    public final Views binding;
    public MultiTypeAdapter adapter;

    public HeartSingleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_heart_single_chart, this, true);
        binding = new Views(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public Views getBinding() {
        return binding;
    }

    /** Shows items as columns drawn by binder. */
    public <T> void setupList(Class<T> clazz, ItemViewBinder<T, ?> binder, List<?> items) {
        adapter = new MultiTypeAdapter();
        adapter.register(clazz, binder);
        adapter.setItems(items);
        binding.recyclerView.setAdapter(adapter);
    }

    public static final class Views {
        public final View topLine;
        public final View bottomLine;
        public final View viewBottom;
        public final View viewStart;
        public final View viewSelectLine;
        public final TextView startLabel;
        public final TextView endLabel;
        public final RecyclerView recyclerView;

        Views(View root) {
            topLine = root.findViewById(R.id.top_line);
            bottomLine = root.findViewById(R.id.bottom_line);
            viewBottom = root.findViewById(R.id.view_bottom);
            viewStart = root.findViewById(R.id.view_start);
            viewSelectLine = root.findViewById(R.id.view_select_line);
            startLabel = root.findViewById(R.id.start_label);
            endLabel = root.findViewById(R.id.end_label);
            recyclerView = root.findViewById(R.id.recycler_view);
        }
    }
}
