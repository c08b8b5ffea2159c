package ui;

import android.content.Intent;
import android.view.View;

import app.dispatch.ActionDispatcher;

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
        // The adapter callback must be an ActionDispatcher whose first value is a SportDayFrag and
        // whose second is an ArrayList of Parcelable items.
        ActionDispatcher actionDispatcher = (ActionDispatcher) adapter.callback;
        SportDayFrag that = (SportDayFrag) actionDispatcher.first;
        List listData = (List) actionDispatcher.second;
        SportDayFrag.Companion companion = SportDayFrag.companion;
        Intent intent = new Intent(that.getContext(), SportDetailActivity.class);
        // The whole list is sent, together with the clicked index, so the detail screen can open
        // at that item.
        intent.putParcelableArrayListExtra("listData", (ArrayList) listData);

        intent.putExtra("position", position);
        that.startActivity(intent);
    }
}
