/*
 * GridLayoutManager whose span size lookup cannot be changed from outside: setSpanSizeLookup
 * ignores every call.
 */
package com.health.yanhe.views;

import androidx.recyclerview.widget.GridLayoutManager;

public class HealthHomeGridLayoutManager extends GridLayoutManager {
    @Override
    public final void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    protected HealthHomeGridLayoutManager() {
        super(null, 0);
    }
}
