/*
 * Forwards a tap on a row's delete button to the adapter's item listener with the holder's
 * position, doing nothing when no listener is set.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A tap on a row's delete button deletes that alarm. */
public final class DeleteClickListener implements Function0<Unit> {
    public final AlarmAdapter adapter;
    public final AlarmAdapter.AlarmViewHolder holder;

    public DeleteClickListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        if (adapter.itemListener != null) {
            // The position is read at tap time, not at bind time.
            adapter.itemListener.onItemDelete(holder.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }
}
