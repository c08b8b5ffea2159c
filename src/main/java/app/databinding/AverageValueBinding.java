/*
 * Fills one blood-pressure list row from a BpListItem, a Boolean visibility flag and a click
 * listener. setVariable stores each value, sets its own dirty bit (1 item, 2 flag, 4 listener) and
 * requests a rebind, while invalidateAll sets bit 8 to mean everything changed. executeBindings
 * takes a snapshot of the bits and clears them under the lock. It then updates only the view
 * groups whose inputs changed: row texts, colors and background for the item, container visibility
 * for the flag, and the click listener.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import adapters.BindingAdapters;
import app.bp.BpListItem;
import textutils.StringUtils;
import app.util.MiscHelpers;

public final class AverageValueBinding extends AbstractAverageValueBinding {

    /**
     * -1 sets every bit, so work is pending before the constructor's invalidateAll narrows the
     * value to 8.
     */
    public long mDirtyFlags = -1L;

    public AverageValueBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is given: all six views are found by their binding tags, with slot 0 being
        // the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // Views are taken from the mapped layout by index
    private AverageValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (ConstraintLayout) bindings[0],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[5]);
        timeView.setTag(null);
        clickView.setTag(null);
        bpView.setTag(null);
        hrView.setTag(null);
        resultView.setTag(null);
        container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BpListItem item = this.item;
        Boolean visibleFlag = this.visibleFlag;
        View.OnClickListener clickListener = this.clickListener;
        // Bits 1 and 8: the item was replaced or everything was invalidated.
        long flagMask = dirtyFlags & 9L;
        String averageHrString = null;
        String textString;
        int colorNum;
        String resultString;
        int currentColor;
        String averageBpString;
        if (flagMask != 0) {
            boolean highlighted;
            String bpValue;
            String hrValue;
            if (item != null) {
                highlighted = item.highlighted;
                textString = item.time;
                colorNum = item.color;
                resultString = item.result;
                bpValue = item.bp;
                hrValue = item.plus;
            } else {
                // A null item yields null texts, color 0 and no highlight.
                colorNum = 0;
                textString = null;
                resultString = null;
                bpValue = null;
                highlighted = false;
                hrValue = null;
            }
            if (flagMask != 0) {
                dirtyFlags |= highlighted ? 128L : 64L;
            }
            // Highlighted rows get a fixed tint; other rows get -1, which as an ARGB int is opaque
            // white.
            currentColor = highlighted ? -328966 : -1;
            // String concatenation turns a null bp value into the text null, so a missing item
            // shows the average label, a space, null and the unit; for bp 120/80 it shows the
            // label, a space and 120/80.
            String averageBpText = bpView.getResources().getString(R.string.average) + " " + bpValue;
            String averageHrText = hrView.getResources().getString(R.string.average) + " " + hrValue;
            String averageLabel = MiscHelpers.concatStrings(averageBpText, " ");
            String averageHrLabel = MiscHelpers.concatStrings(averageHrText, " ");
            // The helper builder appends the blood-pressure unit string resource after the spaced
            // label; the next line does the same with the heart-rate unit.
            averageBpString = StringUtils.newBuilder(averageLabel).append(bpView.getResources().getString(R.string.def_unit_text_blood_pressure)).toString();
            averageHrString = StringUtils.newBuilder(averageHrLabel).append(hrView.getResources().getString(R.string.def_unit_text_heart_rate)).toString();
        } else {
            // Without an item change these values stay unused, because the writes below are gated
            // on the same bits.
            currentColor = 0;
            colorNum = 0;
            averageBpString = null;
            textString = null;
            resultString = null;
        }
        // Bits 2 and 8: the visibility flag was set or everything was invalidated.
        long flagMaskAa = dirtyFlags & 10L;
        int visibleInt;
        if (flagMaskAa != 0) {
            // safeUnbox turns a null flag into false, so an unset flag hides the container (8 is
            // View.GONE, 0 is View.VISIBLE).
            boolean visibleFlag2 = ViewDataBinding.safeUnbox(visibleFlag);
            if (flagMaskAa != 0) {
                dirtyFlags |= visibleFlag2 ? 32L : 16L;
            }
            if (!visibleFlag2) {
                visibleInt = 8;
            } else {
                visibleInt = 0;
            }
        } else {
            visibleInt = 0;
        }
        // Bits 4 and 8: the listener changed or a full refresh was requested.
        long flagMaskCc = dirtyFlags & 12L;
        if (((dirtyFlags & 9L) != 0)) {
            BindingAdapters.setText(timeView, textString);
            clickView.setBackground(new ColorDrawable(currentColor));
            BindingAdapters.setText(bpView, averageBpString);
            BindingAdapters.setText(hrView, averageHrString);
            BindingAdapters.setText(resultView, resultString);
            // With a null item colorNum is 0, which is a fully transparent ARGB color.
            resultView.setTextColor(colorNum);
        }
        if (flagMaskCc != 0) {
            // A null listener is passed through as well, replacing any handler the row had.
            clickView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 10L) != 0) {
            container.setVisibility(visibleInt);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the all-changes bit that every mask in executeBindings tests; it overwrites the
            // pending bits rather than adding to them, and every view group is then rewritten.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int selfLayoutRes, Object layoutData) {
        boolean res = false;
        // Ids 4, 61 and 10 select the item, the visibility flag and the listener. Each case sets
        // its bit, notifies observers and schedules a rebind. Unknown ids return false.
        switch ((selfLayoutRes)) {
            case 4:
                item = (BpListItem) layoutData;
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                notifyPropertyChanged(4);
                requestRebind();
                res = true;
                break;
            case 61:
                visibleFlag = (Boolean) layoutData;
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                notifyPropertyChanged(61);
                requestRebind();
                res = true;
                break;
            case 10:
                clickListener = (View.OnClickListener) layoutData;
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                notifyPropertyChanged(10);
                requestRebind();
                res = true;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
