/*
 * Shows progress from a FontState through a progress indicator, a cancel button and four TextViews
 * for status, percent, size and duration. Setting the state as variable 31 marks bit 1 and asks
 * for a rebind, while invalidateAll marks bit 2. executeBindings takes a snapshot of the flags and
 * clears them. It then derives every display value from the state in one pass and writes them all
 * when either bit is set. The strings are read from App.instance's resources.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.font.FontState;
import app.util.WatchHelpers;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.health.yanhe.App;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class UploadProgressBinding extends FontSendItemBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_upload, 7);
        viewIds.put(R.id.tv_tip_title, 8);
        viewIds.put(R.id.tv_dsp, 9);
    }

    public long dirtyFlags = -1L;

    public UploadProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots are used: slot 0 is the root, slots 1 to 6 are tagged views passed to the base
        // class, and slots 7 to 9 are found by view id through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private UploadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (QMUIRoundButton) bindings[6], (LinearProgressIndicator) bindings[3],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        this.cancelUpload.setTag(null);
        this.progressIndicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.percentText.setTag(null);
        this.sizeText.setTag(null);
        this.durationText.setTag(null);
        this.statusText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        l();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (31 == variableId) {
            this.fontState = (FontState) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            d(31);

            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int bitIndex, Object object, int control) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FontState fontState = this.fontState;
        String progressTypeRead = null;
        int fontStateProgress = 0;
        int statusTypeVisibility = 0;
        String fontStateProgressAndroidStringsPercent = null;
        String fontStateSizeAndroidStrings = null;
        String DurationStr = null;

        // Mask 3 is bit 1 (state set) or bit 2 (full refresh). With a null state every value keeps
        // its default: progress is 0, no strings are set, and the cancel button is hidden because
        // stateIsInitial stays false.
        if ((dirtyFlags & 3L) != 0L) {
            boolean stateIsInitial = false;
            if (fontState != null) {
                int progressTypeItem = fontState.progressType;
                // A progressType of 1 selects FA0165; 0 and any other value fall back to FA0154.
                if (progressTypeItem == 0) {
                    progressTypeRead = App.instance.getString(R.string.FA0154);
                } else if (progressTypeItem == 1) {
                    progressTypeRead = App.instance.getString(R.string.FA0165);
                } else {
                    progressTypeRead = App.instance.getString(R.string.FA0154);
                }
                fontStateProgress = fontState.progress;
                // The percent text is built from fontState.progress and a '%' character through
                // WatchHelpers.appendIntChar.
                fontStateProgressAndroidStringsPercent = WatchHelpers.appendIntChar(new StringBuilder(), fontState.progress, '%');
                int fontStateState = fontState.state;
                // The size text depends on state: -1 uses FA0155 alone, 0 puts FA0159 before the
                // size, and any other value puts FA0160 before it.
                if (fontStateState == -1) {
                    fontStateSizeAndroidStrings = App.instance.getString(R.string.FA0155);
                } else if (fontStateState == 0) {
                    long fontStateSize = fontState.size;
                    // A size of 0 shows the health_default_value string instead of calling
                    // formatSize. For example, a size of 2048 in state 0 gives FA0159 followed by
                    // formatSize(2048).
                    fontStateSizeAndroidStrings = new StringBuilder().append(App.instance.getString(R.string.FA0159))
                            .append(fontStateSize == 0L ? App.instance.getString(R.string.health_default_value)
                                    : fontState.formatSize(fontStateSize))
                            .toString();
                } else {
                    long fontStateSize = fontState.size;
                    fontStateSizeAndroidStrings = new StringBuilder().append(App.instance.getString(R.string.FA0160))
                            .append(fontStateSize == 0L ? App.instance.getString(R.string.health_default_value)
                                    : fontState.formatSize(fontStateSize))
                            .toString();
                }
                // The duration is the raw difference turned into a decimal string with no unit or
                // formatting. For example, a startTime of 1000 and an endTime of 4500 give "3500".
                DurationStr = String.valueOf(fontState.endTime - fontState.startTime);
                stateIsInitial = -1 == fontState.state;
            }
            dirtyFlags |= stateIsInitial ? 8L : 4L;
            // the cancel button is only shown while the state is -1
            statusTypeVisibility = stateIsInitial ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.cancelUpload.setVisibility(statusTypeVisibility);
            // The indicator gets the raw progress number, the same value that feeds the percent
            // text.
            this.progressIndicator.setProgress(fontStateProgress);
            TextViewBindingAdapter.setText(this.percentText, fontStateProgressAndroidStringsPercent);
            TextViewBindingAdapter.setText(this.sizeText, fontStateSizeAndroidStrings);
            TextViewBindingAdapter.setText(this.durationText, DurationStr);
            TextViewBindingAdapter.setText(this.statusText, progressTypeRead);
        }
    }
}
