package lib.health.app.family.adapter;

import android.view.View;

import com.health.yanhe.family.MessageActivity;
import com.health.yanhe.family.adapter.MessageAdapter;

/** Agree on a pending follow request: the sender may see the signed-in user's health data. */
public final class AgreeClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageAdapter.CViewHolder holder;

    public AgreeClickListener(MessageAdapter adapter, MessageAdapter.CViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((MessageActivity) adapter.listener).answer(adapter.messages.get(holder.getAdapterPosition()), true);
    }
}
