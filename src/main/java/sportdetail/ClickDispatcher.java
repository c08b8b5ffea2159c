/*
 * Routes one click to a screen or widget, chosen by the type code given with the target at
 * construction. The target is cast to the class that code expects, so a mismatched pair throws
 * ClassCastException on click rather than at construction. Some codes finish an activity, one
 * opens the step goal screen, one performs a ClickAction and one closes a bottom sheet. The rest
 * hand the click to static helpers on PictureSimpleFragmentAdapter or CaptureLayout.
 */
package sportdetail;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import actions.ClickAction;

import com.health.yanhe.goal.GoalStepActivity;
import com.health.yanhe.sport2.SportActivity2;
import com.health.yanhe.step.FamilyStepDayFrag;
import com.health.yanhe.third.LiveActivity;
import com.health.yanhe.vip.MineVipActivity;
import com.health.yanhe.weight.WeightActivity;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.camera.view.CaptureLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View p) {
        switch (this.type) {
            case 0: {
                SportActivity2 this$0 = (SportActivity2) this.target;
                int i = SportActivity2.DEFAULT_TYPE;
                // Each case null-checks its target first, so a null target throws before any
                // screen action.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            }
            case 1: {
                FamilyStepDayFrag this$02 = (FamilyStepDayFrag) this.target;
                FamilyStepDayFrag.Companion companion = FamilyStepDayFrag.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Uses the fragment's host activity as the Intent context, while the fragment
                // itself starts GoalStepActivity.
                this$02.startActivity(new Intent(this$02.getActivity(), GoalStepActivity.class));
                return;
            }
            case 2: {
                LiveActivity this$03 = (LiveActivity) this.target;
                int i2 = LiveActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.finish();
                return;
            }
            case 3: {
                MineVipActivity this$04 = (MineVipActivity) this.target;
                int i3 = MineVipActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.finish();
                return;
            }
            case 4: {
                ((ClickAction) this.target).perform();
                return;
            }
            case 5: {
                WeightActivity this$05 = (WeightActivity) this.target;
                WeightActivity.Companion companion2 = WeightActivity.companion;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                AppCompatDialog alertDialogHolder = this$05.bottomSheetDialog;
                // A null bottomSheetDialog makes this check throw instead of dismissing.
                Intrinsics.checkNotNull(alertDialogHolder);
                alertDialogHolder.dismiss();
                return;
            }
            case 6: {
                // Passes the clicked view on, unlike the finishing cases, which ignore it.
                PictureSimpleFragmentAdapter.b((PictureSimpleFragmentAdapter) this.target, p);
                return;
            }
            // Every code other than 0 to 6, including negative ones, lands here and needs a
            // CaptureLayout target.
            default: {
                CaptureLayout.c((CaptureLayout) this.target, p);
                return;
            }
        }
    }

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
