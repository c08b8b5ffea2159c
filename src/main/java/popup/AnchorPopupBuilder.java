/*
 * Builds and shows the popup in one pass: show() measures the content, puts it on a rounded card,
 * stacks an arrow view above or below it and opens a PopupWindow through showAsDropDown. The last
 * window and the window alpha saved before dimming stay in fields, so dismiss(), isShowing() and
 * the dismiss listener all work on the last popup shown.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A small popup shown beside an anchor view: the content view on a white rounded card, with an
 * arrow pointing at the anchor. direction 1 puts it below the anchor (any other value above it);
 * gravity aligns it with the anchor horizontally (Gravity.LEFT: left edges, Gravity.RIGHT: right
 * edges, otherwise centred), then offsetX / offsetY shift it. dimAmount dims the window behind it.
 */
public class AnchorPopupBuilder {
    private final Context context;
    private int width;
    private int height;
    private PopupWindow window;
    private float previousDim;

    public View contentView;
    public int direction = 1;
    public int gravity = Gravity.CENTER_HORIZONTAL;
    public int offsetX;
    public int offsetY;
    public int radius;
    public int arrowWidth;
    public int arrowHeight;
    public float dimAmount;
    public boolean outsideTouchable;
    public boolean focusable;

    public AnchorPopupBuilder(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Closes a popup still open from this builder, then builds a new window around the same
     * content view.
     */
    public void show(View anchor) {
        dismiss();
        // A wrap-content size is the content's own measured size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The measured size replaces the field, so later shows keep the first measurement.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) width = contentView.getMeasuredWidth();
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) height = contentView.getMeasuredHeight();
        boolean below = direction == 1;
        // Unset arrow sizes follow the popup height: a popup 200 px tall gets an arrow 50 px wide
        // and 25 px tall.
        int arrowW = arrowWidth > 0 ? arrowWidth : height / 4;
        int arrowH = arrowHeight > 0 ? arrowHeight : arrowW / 2;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout card = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        card.setBackground(background);
        // A view can have only one parent, so the content leaves its current one, such as the card
        // of an earlier show.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        card.addView(contentView, new FrameLayout.LayoutParams(width, height));
        int popupX = xOffset(anchor);
        // The arrow's x is the anchor's centre in popup coordinates: a centred 300 px popup on a
        // 100 px anchor gives popupX -100 and x 150, the popup's middle.
        Arrow arrow = new Arrow(context, below, anchor.getWidth() / 2 - popupX, arrowW);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(width, arrowH);
        if (below) {
            root.addView(arrow, arrowParams);
            root.addView(card);
        } else {
            root.addView(card);
            root.addView(arrow, arrowParams);
        }

        window = new PopupWindow(root, width, height + arrowH, focusable);
        window.setOutsideTouchable(outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(this::restoreDim);
        // showAsDropDown puts the popup's top at the anchor's bottom; above, it is lifted by the
        // anchor's height and the whole popup's, so anchor 40, height 200, arrow 25 and offsetY 10
        // give -275, with offsetY pushing it further up.
        int y = below ? offsetY : -(anchor.getHeight() + height + arrowH + offsetY);
        window.showAsDropDown(anchor, popupX, y);
        // The dismiss listener set above undoes this dimming however the window closes.
        dim();
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    private int xOffset(View anchor) {
        switch (gravity) {
            case Gravity.LEFT:
                return offsetX;
            case Gravity.RIGHT:
                // Here offsetX moves the popup left: anchor 100, popup 300 and offsetX 10 give
                // -210.
                return anchor.getWidth() - width - offsetX;
            default:
                return (anchor.getWidth() - width) / 2 + offsetX;
        }
    }

    private void dim() {
        if (dimAmount > 0 && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            previousDim = params.alpha;
            // dimAmount 0.4 leaves the activity window at alpha 0.6; only an Activity context has
            // a window to change.
            params.alpha = 1f - dimAmount;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    private void restoreDim() {
        if (dimAmount > 0 && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = previousDim;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /** The white triangle that points from the card at the anchor's centre. */
    private static final class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean up;
        private final int centerX;
        private final int arrowWidth;

        Arrow(Context context, boolean up, int centerX, int arrowWidth) {
            super(context);
            this.up = up;
            this.centerX = centerX;
            this.arrowWidth = arrowWidth;
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The tip is clamped so the whole base stays inside the view, even when the anchor's
            // centre lies beyond the popup.
            int x = Math.max(arrowWidth / 2, Math.min(getWidth() - arrowWidth / 2, centerX));
            int h = getHeight();
            path.reset();
            // When up, the base sits on the bottom edge and the tip on the top, pointing at the
            // anchor above; otherwise the triangle is flipped.
            path.moveTo(x - arrowWidth / 2f, up ? h : 0);
            path.lineTo(x, up ? 0 : h);
            path.lineTo(x + arrowWidth / 2f, up ? h : 0);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
