/*
 * Child-side nested scroll contract: on top of the QMUI interface, it exposes the offset range,
 * current scroll and content height.
 */
package scroll;

public interface NestedScrollChild extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon {
    int getScrollOffsetRange();
    void setCurrentScroll(int currentScroll);
    int getCurrentScroll();
    int getContentHeight();
}
