package lib.swipe.menu.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that carries a swipe menu; it keeps the menu's look that the adapter hands it. */
public class SwipeViewHolder extends RecyclerView.ViewHolder {
    public SwipeConfig swipeConfig;

    public SwipeViewHolder(View itemView) {
        super(itemView);
    }

    public void applySwipeConfig(SwipeConfig config) {
        this.swipeConfig = config;
    }
}
