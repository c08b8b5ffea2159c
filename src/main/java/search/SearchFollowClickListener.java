package search;

import android.view.View;

import com.health.yanhe.family.adapter.SearchAdapter;

/** The follow button of a search row: hands the row to the adapter's click callback. */
public final class SearchFollowClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;
    public final SearchAdapter.SearchItemHolder holder;

    public SearchFollowClickListener(SearchAdapter adapter, int position, SearchAdapter.SearchItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.clickCallback.onFollowClick(position, holder);
    }
}
