/*
 * Routes a view click to one of several screen-specific handlers. The int action chosen at
 * construction selects a case in onClick. The target is stored as a plain Object and cast to the
 * class that case expects, so a mismatched pair throws ClassCastException at click time. Most
 * cases close the target activity; others open another activity, update a title and dismiss a
 * bottom sheet, scroll a calendar, show a popup or tip, or run a callback. Action values with no
 * case, such as 1, 7, 9, 12, 19 or anything above 22, do nothing.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import com.health.yanhe.bpmanger.BpMangerActivity1;
import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.deviceselect.DevicesSelectActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.font.FontSentActivity;
import com.health.yanhe.goal.GoalSettingActivity;
import com.health.yanhe.goal.GoalStepActivity;
import com.health.yanhe.heartrate.HeartActivityFamily;
import com.health.yanhe.heat.KcalDayFrag;
import com.health.yanhe.login.SetPassWordActivity;
import com.health.yanhe.login.webview.ServerWebExplorerActivity;
import com.health.yanhe.login.webview.WebExplorerActivity;
import com.health.yanhe.mine.NotificationMangerActivity;
import com.health.yanhe.mine.PeopleInfoActivity;
import com.health.yanhe.mine.SetPwdActivity;
import com.health.yanhe.search.Y007SytaTiaActivity;
import com.health.yanhe.vip.OnlineAskActivity;
import com.health.yanhe.weight.WeightActivity;
import com.health.yanhe.weight.WeightHistoryActivity;

public final class ClickDispatcher implements View.OnClickListener {

	/**
	 * Case selector for onClick; it is fixed for the lifetime of the listener, so one instance
	 * always runs the same handler.
	 */
	public final int action;
	/**
	 * Receiver of the click. Its runtime class must match the class the action's case casts to,
	 * and for action 0 it must be a Function0 or null.
	 */
	public final Object target;

	public ClickDispatcher(Object instance, int action) {
		this.action = action;
		target = instance;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 22:
				Activity instance22 = (WeightHistoryActivity) target;
				// Throws if target is null, because the cast above lets null through. Each
				// finishing case fails here on a null target.
				Intrinsics.checkNotNullParameter(instance22, "this$0");
				instance22.finish();
				break;

			case 21:
				Activity instance21 = (WeightActivity) target;
				Intrinsics.checkNotNullParameter(instance21, "this$0");
				instance21.finish();
				break;

			case 20:
				Activity instance20 = (OnlineAskActivity) target;
				Intrinsics.checkNotNullParameter(instance20, "this$0");
				instance20.finish();
				break;

			case 18:
				Activity instance18 = (SetPwdActivity) target;
				Intrinsics.checkNotNullParameter(instance18, "this$0");
				instance18.finish();
				break;

			case 17:
				PeopleInfoActivity instance17 = (PeopleInfoActivity) target;
				Intrinsics.checkNotNullParameter(instance17, "this$0");
				instance17.saveSex("0", instance17.getBottomSheet());
				break;

			case 16:
				Activity instance16 = (NotificationMangerActivity) target;
				Intrinsics.checkNotNullParameter(instance16, "this$0");
				instance16.finish();
				break;

			case 15:
				// There is no null check in this case: the target goes straight to the companion
				// helper together with the clicked view.
				WebExplorerActivity.Companion.showHelpPopup((WebExplorerActivity) target, view);
				break;

			case 14:
				Activity instance14 = (ServerWebExplorerActivity) target;
				Intrinsics.checkNotNullParameter(instance14, "this$0");
				instance14.finish();
				break;

			case 13:
				((SetPassWordActivity) target).onConfirmClick();
				break;

			case 10:
				Activity instance10 = (HeartActivityFamily) target;
				Intrinsics.checkNotNullParameter(instance10, "this$0");
				instance10.finish();
				break;

			case 11:
				KcalDayFrag fragment = (KcalDayFrag) target;
				KcalDayFrag.Companion companion11 = KcalDayFrag.Companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// getActivity returns null while the fragment is not attached to an activity, and
				// checkNotNull on the next line then throws instead of posting the tip.
				FragmentActivity context11 = fragment.getActivity();
				Intrinsics.checkNotNull(context11);
				BottomSheetKt.postTaskWithArgs(context11, R.string.jichu_kcal, R.string.kcal_base_consume_tip);
				break;

			case 8:
				Context context8 = (GoalSettingActivity) target;
				Intrinsics.checkNotNullParameter(context8, "this$0");
				context8.startActivity(new Intent(context8, GoalStepActivity.class));
				break;

			case 6:
				Activity instance6 = (FontSentActivity) target;
				Intrinsics.checkNotNullParameter(instance6, "this$0");
				instance6.finish();
				break;

			case 5:
				Context context5 = (DevicesSelectActivity) target;
				Intrinsics.checkNotNullParameter(context5, "this$0");
				context5.startActivity(new Intent(context5, Y007SytaTiaActivity.class));
				break;

			case 4:
				EditAlarmClockActivity instance4 = (EditAlarmClockActivity) target;
				Intrinsics.checkNotNullParameter(instance4, "this$0");
				// Requires tvAlarmTitle and bottomSheetDialog to be set, and titles to hold at
				// least two entries because index 1 is read. The title is updated before the
				// dialog is dismissed.
				TextView tv_alarm_title4 = instance4.tvAlarmTitle;
				Intrinsics.checkNotNull(tv_alarm_title4);
				tv_alarm_title4.setText(instance4.titles.get(1));
				BottomSheetDialog view4 = instance4.bottomSheetDialog;
				Intrinsics.checkNotNull(view4);
				view4.dismiss();
				break;

			case 3:
				AddAlarmClockActivity instance3 = (AddAlarmClockActivity) target;
				Intrinsics.checkNotNullParameter(instance3, "this$0");
				TextView tv_alarm_title3 = instance3.tvAlarmTitle;
				Intrinsics.checkNotNull(tv_alarm_title3);
				// Index 4 requires alarmTitles to hold at least five entries; otherwise get throws
				// IndexOutOfBoundsException.
				tv_alarm_title3.setText(instance3.alarmTitles.get(4));
				BottomSheetDialog view3 = instance3.titlePopupDialog;
				Intrinsics.checkNotNull(view3);
				view3.dismiss();
				break;

			case 2:
				BpMangerActivity1 instance2 = (BpMangerActivity1) target;
				// Moves the calendar back one month.
				Intrinsics.checkNotNullParameter(instance2, "this$0");
				instance2.getViewBinding().calendarView.scrollToPre();
				break;

			case 0:
				Function0 callback0 = (Function0) target;
				// Unlike the other cases, a null target is tolerated here: the callback is skipped
				// rather than throwing.
				if (callback0 != null) {
					callback0.invoke();
				}
				break;
		}
	}
}
