/*
 * Refuses the follow request in the tapped row. On a click it takes the message at the holder's
 * current adapter position from the adapter's list, and passes it with false to the
 * MessageActivity held in adapter.listener.
 */
package lib.health.app.family.adapter;

import android.view.View;

import com.health.yanhe.family.MessageActivity;
import com.health.yanhe.family.adapter.MessageAdapter;

/** Refuse a pending follow request. */
public final class DisagreeClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageAdapter.CViewHolder holder;

    public DisagreeClickListener(MessageAdapter adapter, MessageAdapter.CViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The position is read at click time, so a row that has moved since it was bound still refuses
     * its own message. If adapter.listener is not a MessageActivity, the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((MessageActivity) adapter.listener).answer(adapter.messages.get(holder.getAdapterPosition()), false);
    }
}
