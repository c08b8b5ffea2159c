/*
 * Tells Epoxy grid layouts how many spans a model occupies, answering one in every case.
 */
package app.dial.callbacks;

import com.airbnb.epoxy.EpoxyModel;

public final class UnitSpanLookup implements EpoxyModel.SpanSizeOverrideCallback {
    public static final UnitSpanLookup ZERO =
            new UnitSpanLookup(0);
    public static final UnitSpanLookup ONE =
            new UnitSpanLookup(1);

    public UnitSpanLookup(int variant) {}

    /**
     * Ignores totalSpanCount, position and itemCount, so ZERO and ONE give identical layouts.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return 1;
    }
}
