/*
 * Wraps an inner adapter so that a RecyclerView sees header views, then the inner rows, then
 * footer views, as one list. getItemViewType, onBindViewHolder and dataObserver shift positions by
 * the header count. Headers and footers get synthetic view types, which onCreateViewHolder turns
 * back into their stored views.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter HeaderRecyclerView hands to RecyclerView: its header views, then the rows of the
 * inner adapter, then its footer views. Changes the inner adapter reports reach the list through
 * dataObserver, moved past the headers.
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run upward from Integer.MIN_VALUE and footer types from MIN_VALUE / 2. An inner
     * view type inside either range would be taken for a header or footer.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    public RecyclerView.Adapter innerAdapter;
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();

    /**
     * Forwards the inner adapter's change events with positions moved past the headers, and has
     * effect only while registered on that adapter. Example: with 2 headers, an insert at inner
     * position 0 is reported at 2.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are reported one item at a time. With 1 header, moving 2 items from 3 to 6
            // reports 4 to 7 and 5 to 8.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i + getHeadersCount(), toPosition + i + getHeadersCount());
            }
        }
    };

    public HeaderViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    private int innerCount() {
        // A null inner adapter counts as empty, so only headers and footers are shown.
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    /** True for a header or footer row, which a grid lays over its whole width. */
    public boolean isHeaderOrFooter(int position) {
        // Example: with 2 headers, 5 inner rows and 1 footer, positions 0, 1 and 7 are true and
        // positions 2 to 6 are false.
        return position < getHeadersCount() || position >= getHeadersCount() + innerCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + innerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) return HEADER_TYPE + position;
        int inner = position - getHeadersCount();
        if (inner < innerCount()) return innerAdapter.getItemViewType(inner);
        // Footers are numbered from 0 after the inner rows. With 2 headers and 5 inner rows,
        // position 7 gives FOOTER_TYPE + 0.
        return FOOTER_TYPE + inner - innerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header or footer has its own type, so its single stored view is wrapped in a
        // holder. Only the inner adapter's own types reach the inner adapter.
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + getHeadersCount()) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - HEADER_TYPE)) { };
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType - FOOTER_TYPE)) { };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - getHeadersCount();
        // Header and footer rows need no binding. Only inner positions, shifted back by the header
        // count, are passed on.
        if (inner >= 0 && inner < innerCount()) innerAdapter.onBindViewHolder(holder, inner);
    }
}
