/*
 * Holds a swipe menu's look as five final values copied from a Builder. The Builder's fields are
 * public and can be changed, but only the icon has a setter. build copies whatever the fields hold
 * at that moment.
 */
package lib.swipe.menu.item;

import android.graphics.drawable.Drawable;

/** The look of a list row's swipe menu: icon, its size, text colour, padding and background. */
public final class SwipeConfig {
    public final Drawable icon;
    public final int iconSize;
    public final int textColor;
    public final int padding;
    public final int backgroundColor;

    /**
     * Changing the builder afterwards does not reach a config that is already built, because each
     * value is copied here. The icon Drawable is shared by reference.
     */
    private SwipeConfig(Builder builder) {
        icon = builder.icon;
        iconSize = builder.iconSize;
        textColor = builder.textColor;
        padding = builder.padding;
        backgroundColor = builder.backgroundColor;
    }

    public static final class Builder {
        public Drawable icon;
        public int iconSize;
        public int textColor;
        public int padding;
        public int backgroundColor;

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public SwipeConfig build() {
            return new SwipeConfig(this);
        }
    }
}
