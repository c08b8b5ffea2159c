package ui;

import android.content.Intent;
import android.view.View;

import com.health.yanhe.sport.SportDayFrag;
import com.health.yanhe.sport.SportDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the sport detail screen for the clicked item.
 */
public final class SportItemClickListener implements View.OnClickListener {
    public final SportAdapter adapter;
    public final int position;

    public SportItemClickListener(SportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter callback is the day page that shows the adapter's records.
        SportDayFrag that = (SportDayFrag) adapter.callback;
        List listData = new ArrayList(adapter.items);
        Intent intent = new Intent(that.getContext(), SportDetailActivity.class);
        // The whole list is sent, together with the clicked index, so the detail screen can open
        // at that item.
        intent.putParcelableArrayListExtra("listData", (ArrayList) listData);

        intent.putExtra("position", position);
        that.startActivity(intent);
    }
}
