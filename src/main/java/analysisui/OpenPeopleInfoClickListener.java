/*
 * Click handler that opens the personal-information screen from the analysis start fragment. It
 * keeps the activity and fragment it was built with, and on each click starts PeopleInfoActivity
 * through the fragment, with the activity as the intent's context.
 */
package analysisui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.health.yanhe.healthanalysis.AnalysisStartFragment;
import com.health.yanhe.mine.PeopleInfoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 从开始界面进入个人信息界面
 */

public final class OpenPeopleInfoClickListener implements View.OnClickListener {

    public final Activity activity;
    public final AnalysisStartFragment fragment;

    public OpenPeopleInfoClickListener(Activity activity, AnalysisStartFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        AnalysisStartFragment fragment = this.fragment;
        AnalysisStartFragment.Companion companion = AnalysisStartFragment.Companion;
        // Both checks throw if the stored activity or fragment is null, before any intent is
        // built.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startActivity(new Intent(activity, PeopleInfoActivity.class));
    }
}
