/*
 * Abstract base that keeps up to two untyped references next to the ViewDataBinding state. Each
 * constructor chooses which references are set and how many fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ObjectBinding extends ViewDataBinding {
    public Object firstObject;

    public Object secondObject;

    public ObjectBinding(Object bindingComponent, View root, View firstObject) {
        super(bindingComponent, root, 0);
        this.firstObject = firstObject;
    }

    /**
     * This is the only constructor that sets secondObject and forwards a caller-chosen local field
     * count; the others use zero.
     */
    public ObjectBinding(Object bindingComponent, View root, int localFieldCount, View firstObject, Object secondObject) {
        super(bindingComponent, root, localFieldCount);
        this.firstObject = firstObject;
        this.secondObject = secondObject;
    }

    /**
     * Leaves both references null.
     */
    public ObjectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
