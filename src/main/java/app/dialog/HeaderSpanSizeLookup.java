package app.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

import com.health.yanhe.views.HeaderViewGridLayoutManager;

/** Header and footer rows of a HeaderViewGridLayoutManager span the whole row; the others one cell. */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final HeaderViewGridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(HeaderViewGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return layoutManager.headerAdapter.isHeaderOrFooter(position) ? layoutManager.getSpanCount() : 1;
    }
}
