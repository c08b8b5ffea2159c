/*
 * Shows two HeatSummaryText summaries, top and bottom, each as a value, a sub text and a note
 * across three TextViews. Variables 35 and 36 set the top and bottom summaries and mark bits 1 and
 * 2, and l() marks bit 4 to refresh everything. f() takes a snapshot of the flags and clears them.
 * It then refreshes only the half whose own bit or the full-refresh bit is set, copying that
 * summary's fields through BindingAdapters.setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.heat.HeatSummaryText;

public final class DualValueBinding extends DualValueBindingBase {

    /**
     * Bit layout: 1 is the top summary, 2 is the bottom summary and 4 is a full refresh. The
     * initial -1 sets all bits until the constructor's l() replaces it with 4.
     */
    public long dirtyFlags = -1L;
    public final TextView topText;
    public final TextView bottomText;

    public DualValueBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are used. Slot 0 is the root LinearLayoutCompat, slots 3 and 6 are the value
        // texts kept in this class, and the other four go to the base class as the sub and note
        // texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private DualValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5],
                (TextView) bindings[4]);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.topText = (TextView) bindings[3];
        this.topText.setTag(null);
        this.bottomText = (TextView) bindings[6];
        this.bottomText.setTag(null);
        this.topSubText.setTag(null);
        ((TextView) this.topNoteText).setTag(null);
        ((TextView) this.bottomSubText).setTag(null);
        ((TextView) this.bottomNoteText).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        l();
    }

    @Override
    public final boolean v(int variableId, Object variable) {
        if (35 == variableId) {
            this.topSummary = (app.heat.HeatSummaryText) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            d(35);

            s();
        } else if (36 == variableId) {
            this.bottomSummary = (app.heat.HeatSummaryText) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            d(36);

            s();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean q(int bitIndex, Object object, int control) {
        return false;
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        s();
    }

    @Override
    public final void f() {
        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a summary set while binding
            // runs marks its bit again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final app.heat.HeatSummaryText topSummary = (app.heat.HeatSummaryText) this.topSummary;
        String topSummarySub = null;
        String topSummaryValue = null;
        String topSummaryNote = null;
        final app.heat.HeatSummaryText bottomSummary = (app.heat.HeatSummaryText) this.bottomSummary;
        String bottomSummarySub = null;
        String bottomSummaryNote = null;
        String bottomSummaryValue = null;

        long oclBooleanDirtyFlags = dirtyFlags;


        // Mask 5 covers bits 1 and 4, and mask 6 covers bits 2 and 4. For example, setting only
        // the top summary leaves flags of 1: 1 & 5 = 1 refreshes the top, while 1 & 6 = 0 leaves
        // the bottom texts as they were.
        if ((oclBooleanDirtyFlags & 5L) != 0L) {
            if (topSummary != null) {
                topSummarySub = topSummary.subText;
                topSummaryValue = topSummary.value;
                topSummaryNote = topSummary.note;
            }
        }
        // A null summary leaves its three strings null, and those nulls are still written to the
        // views whenever that half is dirty.
        if ((oclBooleanDirtyFlags & 6L) != 0L) {
            if (bottomSummary != null) {
                bottomSummarySub = bottomSummary.subText;
                bottomSummaryNote = bottomSummary.note;
                bottomSummaryValue = bottomSummary.value;
            }
        }

        if ((oclBooleanDirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.topSubText, topSummarySub);
            BindingAdapters.setText((TextView) this.topNoteText, topSummaryNote);
            BindingAdapters.setText(this.topText, topSummaryValue);
        }
        if ((oclBooleanDirtyFlags & 6L) != 0L) {
            BindingAdapters.setText((TextView) this.bottomSubText, bottomSummarySub);
            BindingAdapters.setText((TextView) this.bottomNoteText, bottomSummaryNote);
            BindingAdapters.setText(this.bottomText, bottomSummaryValue);
        }
    }
}
