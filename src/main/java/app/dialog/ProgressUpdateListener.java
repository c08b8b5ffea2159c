package app.dialog;

import android.animation.ValueAnimator;

import com.health.yanhe.views.WalkProgress;

/** Moves a WalkProgress along its animation: the animated fraction times the maximum is the shown value. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final WalkProgress progress;

    public ProgressUpdateListener(WalkProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress.animFrom = (float) animation.getAnimatedValue();
        progress.value = progress.animFrom * progress.maxValue;
        progress.invalidate();
    }
}
