package com.health.yanhe.doctornew;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module's mapper (the Android build generates it): layout id / root tag -> binding class.
 * Each layout with a data-binding root (android:tag="layout/NAME_0") has one line in BINDINGS.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Binding constructor (DataBindingComponent, View). */
    interface Factory { ViewDataBinding create(DataBindingComponent component, View root); }

    private static final Map<Integer, Factory> BINDINGS = new HashMap<>();
    private static final Map<String, Integer> TAGS = new HashMap<>();

    private static void put(int layout, String name, Factory factory) {
        BINDINGS.put(layout, factory);
        TAGS.put("layout/" + name + "_0", layout);
    }

    static {
        // one line a layout, sorted by name
        put(R.layout.home_health_promotion_item, "home_health_promotion_item", databinding.HomeHealthPromotionItemBindingImpl::new);
        put(R.layout.item_my_promotion, "item_my_promotion", databinding.ItemMyPromotionBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = BINDINGS.get(layoutId);
        if (factory == null) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        Integer tagged = TAGS.get(tag);
        if (tagged == null || tagged != layoutId) throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // only for <merge> roots
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        for (Field f : BR.class.getFields()) {
            try { if (f.getInt(null) == localId) return f.getName(); } catch (IllegalAccessException ignored) { }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
