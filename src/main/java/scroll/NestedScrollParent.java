/*
 * Parent-side nested scroll contract: it reads the offset range and current scroll, and consumes a
 * scroll amount.
 */
package scroll;

public interface NestedScrollParent extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon {
    int getScrollOffsetRange();
    int getCurrentScroll();
    int consumeScroll(int scroll);
}
