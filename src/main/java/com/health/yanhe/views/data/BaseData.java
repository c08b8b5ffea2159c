package com.health.yanhe.views.data;

import java.util.List;
import java.util.Objects;

/** The data a chart draws: x labels and, at the same index, the y value of each item. */
public class BaseData<X, Y> {
    public List<X> mXValue;
    public List<Y> mYValue;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseData<?, ?> that = (BaseData<?, ?>) o;
        return Objects.equals(mXValue, that.mXValue) && Objects.equals(mYValue, that.mYValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mXValue, mYValue);
    }
}
