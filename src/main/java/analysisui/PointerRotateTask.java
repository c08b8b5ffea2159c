/*
 * Runnable that turns the report's bottom pointer image to an angle proportional to the total
 * score. It reads the score from the model's view state when run, pivots the image near its right
 * edge, and animates from 0 over two seconds. The pivot comes from the view's width and height, so
 * the view should already be laid out.
 */
package analysisui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;

import com.health.yanhe.healthanalysis.AnalysisReportFragment;

import databinding.ReportBinding;
import logging.Logger3;
import me.jessyan.autosize.utils.AutoSizeUtils;
import models.ReportModel;

/**
 * 按报告总分旋转底部指针
 */

public final class PointerRotateTask implements Runnable {

    public final ReportModel reportBinding;
    public final AnalysisReportFragment fragment;
    public final ReportBinding binding;

    public PointerRotateTask(ReportModel reportBinding, AnalysisReportFragment fragment, ReportBinding binding) {
        this.reportBinding = reportBinding;

        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void run() {
        Logger3.debug("rotateImageAtBottom " + this.reportBinding.viewState.getTotalReport());
        View imageView = binding.ivPoint;
        // The score text must be a plain integer; anything else throws NumberFormatException.
        int checkedRadioButtonId = Integer.parseInt(reportBinding.viewState.getTotalReport().getScoreText());
        // A score of 0–100 maps onto 0–180 degrees, e.g. 75 / 100 * 180 = 135.
        float i = checkedRadioButtonId /100f  * 180;
        AnalysisReportFragment.Companion companion = AnalysisReportFragment.Companion;
        Fragment hostFragment = fragment;

        // centX holds the full width, so the pivot sits 6 dp in from the right edge, at half the
        // height.
        float centX = imageView.getWidth();//圆心的x坐标
        float centY = imageView.getHeight();//圆心的y坐标
        imageView.setPivotX(centX - AutoSizeUtils.dp2px(hostFragment.getActivity(), 6.0f));
        imageView.setPivotY(centY / 2f);
        // Resets the angle so each run animates from 0 rather than from the last angle.
        imageView.setRotation(0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", new float[]{imageView.getRotation(), i});
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }
}
