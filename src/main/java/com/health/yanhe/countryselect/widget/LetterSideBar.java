/*
 * Draws a vertical column of index letters and turns touches on it into jumps in a country list.
 * onSizeChanged splits the measured height into 27 equal slots and centres a shorter letter set
 * vertically, onDraw paints each letter centred in its slot, and onTouchEvent maps the touch y to
 * a slot. On a new slot the letter is shown in the host activity's tvLetter and the list scrolls
 * to the first CountryItem.items entry with that alphName. Lifting the finger hides tvLetter and
 * resets currentIndex.
 */
package com.health.yanhe.countryselect.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.health.yanhe.countryselect.PickActivity;

import java.util.List;

import countrypick.LetterChangeListener;

import countrylist.CountryItem;

/**
 * 快速滚动返回的侧边栏
 * <p>
 * - 支持手势滑动快速定位字母索引
 * - 支持动态设置索引数据
 * - 点击/滑动时触发接口 OnLetterChangeListener 通知外部
 */
public class LetterSideBar extends View {

    /**
     * 字母列表（默认索引）
     * 注意：第一个是 "#"，表示非 A-Z 的其他字符
     */
    public static final String[] LETTERS =
        {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * 当前使用的字母数组（支持动态设置）
     */
    public String[] letters = LETTERS;

    /**
     * 控件宽度
     */
    public int viewWidth;

    /**
     * 每个字母的高度
     */
    public int letterHeight;

    /**
     * 绘制文本的画笔
     */
    public Paint paint;

    /**
     * 文本测量矩形
     */
    public Rect textRect = new Rect();

    /**
     * 当前选中索引
     */
    public int currentIndex = -1;

    /**
     * 索引区域垂直偏移
     */
    public int topOffset = 0;

    /**
     * 监听器
     */
    public OnLetterChangeListener listener;

    /**
     * 触摸事件回调
     */
    public interface OnLetterChangeListener {
    }

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(0xff386bf5);
        paint.setAntiAlias(true);
        // Fake bold thickens the strokes without needing a bold typeface.
        paint.setFakeBoldText(true);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 自测尺寸改变时触发
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        /**控件宽度*/
        viewWidth = getMeasuredWidth();
        /**每个字母高度*/
        letterHeight = getMeasuredHeight() / 27;
        /**上下留空*/
        topOffset = letterHeight * (27 - letters.length) / 2;
        // Slots are always 1/27 of the height. For example, a 540px bar gives 20px slots and
        // 13.33px text; 27 letters give topOffset 0, and 7 letters give 20*(27-7)/2 = 200px.
        paint.setTextSize(letterHeight * 2 / 3f);
    }

    /**
     * 绘制侧边字母
     */
    @Override
    public final void onDraw(Canvas canvas) {
        //绘制每个字母
        for (int i = 0, size = letters.length; i < size; i++) {
            String letter = letters[i];
            // getTextBounds writes into the shared textRect, which is reused for each letter so no
            // Rect is allocated while drawing.
            paint.getTextBounds(letter, 0, letter.length(), textRect);
            //x居中
            int x = (viewWidth - textRect.width()) / 2;
            //y居中
            int y = i * letterHeight + (letterHeight + textRect.height()) / 2;
            // y is the text baseline. With 20px slots and 10px-high text, letter 2 draws at 40 +
            // 15 = 55, plus topOffset.
            canvas.drawText(letter, x, y + topOffset, paint);
        }
    }

    /**
     * 设置通知
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Removing topOffset makes y relative to the first drawn slot, matching onDraw.
        int y = (int) (event.getY() - topOffset);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setLetterChange(y);
                break;
            // Lifting hides the floating letter and clears currentIndex, so touching the same
            // letter again scrolls again.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    ((LetterChangeListener) listener).activity.tvLetter.setVisibility(View.GONE);
                }
                currentIndex = -1;
                break;
        }
        // Returning true claims the gesture, so MOVE and UP events keep arriving here.
        return true;
    }

    /**
     * 通知字母改变
     */
    private void setLetterChange(int y) {
        // Integer division maps y to a slot, for example y 45 with 20px slots gives 2. Java
        // truncates toward zero, so y from -19 to 19 all give 0.
        int index = y / letterHeight;
        // Skipping the current index avoids repeated scrolls while the finger moves inside one
        // slot.
        if (index >= 0 && index < letters.length && index != currentIndex) {
            currentIndex = index;
            if (listener != null) {
                String letter = letters[index];
                LetterChangeListener changeListener = (LetterChangeListener) listener;
                // 显示当前字母提示，并定位到该字母组的第一个国家
                changeListener.activity.tvLetter.setVisibility(View.VISIBLE);
                changeListener.activity.tvLetter.setText(letter);
                // Searches the static CountryItem.items, not the adapter's list. A letter with no
                // match still shows in tvLetter but does not scroll.
                List items = CountryItem.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (((CountryItem) items.get(i)).alphName.equals(letter)) {
                        // Returns at the first match, so the list lands on the top of that
                        // letter's group.
                        PickActivity.scrollToPosition(changeListener.activity, i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 设置字母列表
     */
    public void setData(List<String> data) {
        // Null or empty data restores the default 27 letters.
        if (data == null || data.size() == 0) {
            letters = LETTERS;
        } else {
            // The letters are copied into a new array, so later changes to data do not affect
            // drawing.
            int size = data.size();
            String[] array = new String[size];
            for (int i = 0; i < size; i++) {
                array[i] = data.get(i);
            }
            letters = array;
        }
        // Only topOffset is recomputed: letterHeight stays from the last onSizeChanged, so fewer
        // letters keep their slot height and are centred. For example, 20px slots and 7 letters
        // give 200px.
        topOffset = letterHeight * (27 - letters.length) / 2;
        // invalidate schedules onDraw with the new letters.
        invalidate();
    }
}
