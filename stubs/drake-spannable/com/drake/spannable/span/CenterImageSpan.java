/*
 * Stand-in for drake Spannable's CenterImageSpan (com.drake.spannable.span), which no registry serves.
 * SpannableX (served) builds its image spans with these members: a drawable in the text, at a set
 * size, with side margins, centred on the line's text.
 */
package com.drake.spannable.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    public enum Align { CENTER }

    private int width = -1;
    private int height = -1;
    private int marginLeft;
    private int marginRight;

    public CenterImageSpan(Drawable drawable) {
        this(drawable, "");
    }

    public CenterImageSpan(Drawable drawable, String source) {
        super(drawable, source == null ? "" : source);
    }

    /** Only centring is asked for, which is what this span does. */
    public CenterImageSpan setAlign(Align align) {
        return this;
    }

    public CenterImageSpan setDrawableSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CenterImageSpan setMarginHorizontal(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = super.getDrawable();
        d.setBounds(0, 0, width > 0 ? width : d.getIntrinsicWidth(), height > 0 ? height : d.getIntrinsicHeight());
        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int centre = (font.descent + font.ascent) / 2;
            fm.ascent = Math.min(font.ascent, centre - bounds.height() / 2);
            fm.descent = Math.max(font.descent, centre + bounds.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return marginLeft + bounds.width() + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        canvas.save();
        canvas.translate(x + marginLeft, y + (font.descent + font.ascent) / 2 - d.getBounds().height() / 2);
        d.draw(canvas);
        canvas.restore();
    }
}
