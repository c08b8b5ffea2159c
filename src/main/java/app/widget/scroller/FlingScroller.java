/*
 * Computes the start, end and duration of a vertical scroll, either a timed scroll by a distance
 * (startScroll) or a momentum fling from a velocity (fling), with X pinned to 0. Both stamp
 * startTime, clear finished and overwrite the shared start, final and duration fields. While a
 * previous motion is unfinished, fling first reads those fields back to carry its leftover speed
 * forward. A static initializer fills the spline table and normalizes splineValue once per class
 * load.
 */
package app.widget.scroller;

import app.util.MiscHelpers;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import app.helpers.AppUtils;

public final class FlingScroller {
    public static final int SPLINE_SIZE = 100;
    public static final float[] splinePositions = new float[SPLINE_SIZE + 1];
    public static float splineStretch = 8.0f;
    public static float splineNormalize = 1.0f;
    public static float decelerationExponent = (float) (Math.log(0.75) / Math.log(0.9));
    public static float inflectionVelocity = 800.0f;
    public static float inflectionRatio = 0.4f;
    public static float inflectionRatioComplement = 1.0f - 0.4f;
    public Interpolator interpolator;
    public float deceleration;
    public float currentVelocity;
    public int _state;
    public int startX, startY, currX, currY;
    public int minX, maxX, minY, maxY, finalX, finalY, duration;
    public long startTime;
    public float durationReciprocal, deltaX, deltaY;
    public boolean flingable;
    public boolean finished = true;

    static {
        // 预计算样条曲线位置表
        float xMin = 0.0f;
        int i = 0;
        while (i <= SPLINE_SIZE) {
            final float alpha = i / (float) SPLINE_SIZE;
            float xMax = 1.0f;
            // Narrows [xMin, xMax] until tx + x³ lies within 1e-5 of alpha; xMin carries over from
            // the previous entry, so each search starts at the last solution.
            while (true) {
                float x = AppUtils.interpolate(xMax, xMin, 2.0f, xMin);
                float oneMinusX = 1.0f - x;
                float coef = 3.0f * x * oneMinusX;
                float tx = (inflectionRatioComplement * x + oneMinusX * inflectionRatio) * coef;
                float xCubed = x * x * x;
                float value = tx + xCubed;
                // On a match the table stores coef + x³ at the x found, not the searched curve
                // value.
                if (Math.abs(value - alpha) < 1e-05) {
                    // 缓存曲线值
                    splinePositions[i] = coef + xCubed;
                    i++;
                    break;
                }
                if (value > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
        }
        // Pins the last entry to exactly 1; splineNormalize is still 1 when the next line calls
        // splineValue, so afterwards splineValue(1.0f) returns 1.
        splinePositions[SPLINE_SIZE] = 1.0f;
        // 正常化插值器
        splineNormalize = 1.0f / splineValue(1.0f);
    }

    /**
     * 使用指定的插值器创建滚动器
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        this.interpolator = interpolator;
        final float density = context.getResources().getDisplayMetrics().density;
        // density * 160 is the screen's pixels per inch, so deceleration scales with density and
        // platform scroll friction; fling uses it only to estimate leftover speed.
        deceleration = density * 160.0f * 386.0878f * ViewConfiguration.getScrollFriction();
        flingable = true;
    }

    /**
     * 粘性流体曲线在 time 处的归一化值
     */
    public static float splineValue(float time) {
        // With the stretch of 8, only time below 0.125 takes the first branch.
        final float t = time * splineStretch;
        float splineValue;
        if (t < 1.0f) {
            splineValue = t - (1.0f - (float) Math.exp(-t));
        } else {
            splineValue = MiscHelpers.INSTANCE.mapLinear(1.0f, (float) Math.exp(1.0f - t), 0.63212055f, 0.36787945f);
        }
        return splineValue * splineNormalize;
    }

    /**
     * 开始模拟沿Y轴的惯性移动过程
     *
     * @param startY    起始Y坐标
     * @param velocityY Y轴方向的初速度
     */
    public final void fling(int startY, int velocityY) {
        int velocityCurrentX = 0;
        // The leftover speed is the old initial speed minus deceleration times half the elapsed
        // seconds (elapsed ms / 2000).
        if (flingable && !finished) {
            // 因为之前的惯性移动过程尚未完成，所以在新的惯性移动开始前，将之前未完成的移动过程的速度加入到当前的传入的初速度之上
            // 当前时刻Scroller的速度
            float _currentVelocity = currentVelocity - deceleration * ((int) (AnimationUtils.currentAnimationTimeMillis() - startTime)) / 2000.0f;
            // 终点X,Y坐标与起始X,Y坐标的差值
            float _velocityX = finalX - this.startX;
            // If the old start and end coincide, the length computed next is 0, the components
            // become NaN and the sign test fails, so nothing is added.
            float _velocityY = finalY - this.startY;
            // 起始位置到终点位置线段的长度
            float _velocityLength = (float) Math.sqrt(_velocityY * _velocityY + _velocityX * _velocityX);
            // 按照线段长度，将当前时刻的速度按照X,Y轴的分量分解
            float _velocityCurrentX = _velocityX / _velocityLength * _currentVelocity;
            float _velocityCurrentY = _velocityY / _velocityLength * _currentVelocity;
            // startX and finalX are both 0, so the old X share is 0 and matches velocityX;
            // leftover speed is added only when it points the same way along Y as velocityY.
            float velocityX = 0;

            // 当前X、Y轴方向的速度和初速度方向相同，将之前未完成的移动过程的速度加入到初速度内
            if (Math.signum(velocityX) == Math.signum(_velocityCurrentX) && Math.signum((float) velocityY) == Math.signum(_velocityCurrentY)) {
                velocityCurrentX = (int) (velocityX + _velocityCurrentX);
                velocityY = (int) (velocityY + _velocityCurrentY);
            }
        }

        _state = 1;
        // The speed computed next squares both components as ints, which wrap once a component
        // exceeds 46340 in magnitude.
        finished = false;
        // 初速度大小
        currentVelocity = (float) Math.sqrt(velocityY * velocityY + velocityCurrentX * velocityCurrentX);

        // 根据初速度计算惯性移动所需的时长
        double l = Math.log((inflectionRatio * currentVelocity) / inflectionVelocity);
        // Example: currentVelocity 2000 gives 0.4 * 2000 / 800 = 1, so l = 0, duration = 1000 ms
        // and totalDistance = 800; a zero velocity gives l = -infinity, making both 0.
        duration = (int) (1000.0 * Math.exp(l / (decelerationExponent - 1.0)));
        // 初始化
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = startY;

        // 速度在X,Y轴上的分量比例
        float distanceCoef = currentVelocity == 0.0f ? 1.0f : velocityCurrentX / currentVelocity;
        // The zero checks avoid 0/0; with zero speed totalDistance is 0, so finalY stays at
        // startY.
        float velocityCoef = currentVelocity != 0.0f ? velocityY / currentVelocity : 1.0f;
        // 总移动距离
        int totalDistance = (int) (inflectionVelocity * Math.exp(decelerationExponent / (decelerationExponent - 1.0) * l));

        // 模拟的惯性移动时X,Y轴坐标范围
        minX = 0;
        maxX = 0;
        minY = 0;
        maxY = Integer.MAX_VALUE;

        // 计算最终的惯性移动结束时X,Y轴的坐标位置
        finalX = Math.round(distanceCoef * totalDistance) + this.startX;
        // 截取在minx, maxX范围内
        finalX = Math.min(finalX, maxX);
        finalX = Math.max(finalX, minX);

        // Example: startY 100 with velocityY 2000 from rest ends at 900, while -2000 gives -700
        // and is clamped up to minY 0.
        finalY = Math.round(totalDistance * velocityCoef) + this.startY;
        // 截取在minY， maxY范围内
        finalY = Math.min(finalY, maxY);
        finalY = Math.max(finalY, minY);
    }

    /**
     * 从原点开始沿Y轴滚动指定距离
     *
     * @param dy       Y轴方向的滚动距离
     * @param duration 滚动时长（毫秒）
     */
    public final void startScroll(int dy, int duration) {
        _state = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = 0;
        finalX = 0;
        finalY = dy + 0;

        deltaX = 0;
        deltaY = dy;
        // A duration of 0 makes this reciprocal infinite under float division.
        durationReciprocal = 1.0f / this.duration;
    }

}
