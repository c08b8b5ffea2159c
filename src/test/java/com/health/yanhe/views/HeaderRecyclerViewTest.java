/*
 * Drives a HeaderRecyclerView with one header view and a three-row adapter inside a three-column
 * grid, lays it out at a fixed size, and checks the children it draws. setAdapter wraps the given
 * adapter, yet getAdapter hands back the original. setLayoutManager turns a plain grid manager
 * into a HeaderViewGridLayoutManager whose span lookup gives the header position the full width. A
 * later insert into the inner adapter must reach the list through the wrapper.
 */
package com.health.yanhe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.HeaderViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The header list puts its header above the adapter's rows; in a grid the header takes the whole row. */
@RunWith(RobolectricTestRunner.class)
public class HeaderRecyclerViewTest {

    /**
     * A minimal adapter: each row is a bare TextView showing its string, so rows can be told apart
     * by their text after layout.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Measures and lays out at a fixed 720 by 1280, exactly, so the list creates its child views
     * without a window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    @Test
    public void headerSitsAboveTheRowsAndSpansTheGrid() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderRecyclerView list = new HeaderRecyclerView(context);
        TextView header = new TextView(context);
        header.setText("header");
        // The header is added to the list's own header adapter before any adapter is set.
        list.headerAdapter.headerViews.add(header);
        Rows rows = new Rows();
        list.setAdapter(rows);
        // The grid manager is set after the adapter, and the instanceof check below shows the list
        // replaced it with its header-aware grid.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        layout(list);

        assertSame(rows, list.getAdapter());
        assertTrue(list.getLayoutManager() instanceof HeaderViewGridLayoutManager);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Position 0 is the header and takes all 3 spans; position 1, the first row "a", takes
        // one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        // One header plus three rows gives four children, with the header first.
        assertEquals(4, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertEquals("a", ((TextView) list.getChildAt(1)).getText().toString());

        // The inner adapter's insert at its index 3 becomes list child 4, because the header
        // shifts every row down by one, for five children in all.
        rows.items.add("d");
        rows.notifyItemInserted(3);
        layout(list);
        assertEquals(5, list.getChildCount());
        assertEquals("d", ((TextView) list.getChildAt(4)).getText().toString());

        // Passing an adapter that is already a HeaderViewAdapter is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> list.setAdapter(new HeaderViewAdapter(rows)));
    }
}
