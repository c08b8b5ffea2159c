/*
 * Forwards a tap on an alarm row to the adapter's item listener with the holder's position, doing
 * nothing when no listener is set.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A tap on an alarm row opens it for editing. */
public final class CardClickListener implements Function0<Unit> {
    public final AlarmAdapter adapter;
    public final AlarmAdapter.AlarmViewHolder holder;

    public CardClickListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        if (adapter.itemListener != null) {
            // The position is read at tap time, not at bind time.
            adapter.itemListener.onItemClick(holder.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }
}
