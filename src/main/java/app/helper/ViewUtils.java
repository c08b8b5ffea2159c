/*
 * Static view helpers: widening a view's touch target, applying a rounded shadow to a QMUI layout,
 * setting HTML strings on TextViews in a way that fits the SDK level, and loading an avatar image.
 * Each call acts on the views it is given and keeps no state of its own.
 */
package app.helper;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.yanhe.App;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import me.jessyan.autosize.utils.AutoSizeUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;

public final class ViewUtils {

    /**
     * 增大view的点击区域
     */
    public static void expandTouchArea(final View view, final int extraSpace) {
        if (view == null) {
            return;
        }
        // The view must already have a parent that is a View; a null parent fails at post, and a
        // non-View parent fails at this cast.
        final View parent = (View) view.getParent();
        // Posting defers the work until after the parent's current layout pass, so getHitRect
        // returns laid-out bounds instead of an empty rect.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // Example: hit rect (100,100,150,150) with extraSpace 10 becomes (90,90,160,160),
                // in the parent's coordinates.
                bounds.left -= extraSpace;
                bounds.top -= extraSpace;
                bounds.right += extraSpace;
                bounds.bottom += extraSpace;
                // A parent holds one TouchDelegate, so calling this for a second child of the same
                // parent replaces the first child's widened area.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void setShadowStyle(IQMUILayout view){
        // The argument must really be a QMUIConstraintLayout, or this cast throws.
        QMUIConstraintLayout layout = (QMUIConstraintLayout) view;
        // Sets a 12 dp corner radius, 4 dp shadow elevation and 0.5 shadow alpha, converted to
        // pixels through AutoSizeUtils.
        layout.setRadiusAndShadow(AutoSizeUtils.dp2px(App.get(), 12), AutoSizeUtils.dp2px(App.get(), 4),0.5f);
        layout.setShadowColor(App.get().getResources().getColor(R.color.black));
    }

    public static void setBloodOxygenText(TextView tvValue) {
        // From API 24 the mode-taking fromHtml is used; older devices only have the one-argument
        // form. SPANNABLE lets spans on the text be changed later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvValue.setText(Html.fromHtml(App.context.getString(R.string.def_unit_text_blood_oxygen), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            tvValue.setText(Html.fromHtml(App.context.getString(R.string.def_unit_text_blood_oxygen)), TextView.BufferType.SPANNABLE);
        }

    }

    public static void setHtmlText(TextView tvValue,String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvValue.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            tvValue.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        }

    }

    /**
     * 血氧饱和度
     */
    public static void setOxygenHtmlText(TextView tvValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvValue.setText(Html.fromHtml(App.context.getString(R.string.xueyangbaohedu), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            tvValue.setText(Html.fromHtml(App.context.getString(R.string.xueyangbaohedu)), TextView.BufferType.SPANNABLE);
        }

    }

    /**
     * An empty or null uri shows the default mine icon; otherwise the background is cleared and
     * Glide loads the image cropped to a circle.
     */
    public static void loadImage(Context context, String uri, ImageView imageView) {
            if (TextUtils.isEmpty(uri)) {
                imageView.setImageResource(R.drawable.pic_mine_icon);
            } else {
                imageView.setBackgroundResource(0);
                com.bumptech.glide.Glide.with(context).load(new com.bumptech.glide.load.model.GlideUrl(uri))
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                // The drawable is set only when loading succeeds; a failed load
                                // leaves the view showing whatever it showed before.
                                imageView.setImageDrawable(resource);
                            }
                        });
            }
        }
}
