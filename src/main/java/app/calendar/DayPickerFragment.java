/*
 * Base for fragments that show one selected day with back and forward arrows, loading that day's
 * data through the subclass's loadData. The day starts from a timestamp in seconds, or from now
 * when it is 0. Each arrow step changes the day, refreshes the date label and reloads. Data loads
 * once per view, after the view has been created and the page is visible, in whichever order those
 * two events arrive.
 */
package app.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.health.yanhe.doctornew.R;

import org.joda.time.DateTime;

import app.base.FragmentHost;
import androidx.databinding.ViewDataBinding;

public abstract class DayPickerFragment<V extends ViewDataBinding> extends FragmentHost {
    public static final int DEFAULT_MODE = 0;

    public V binding;
    public boolean dataReady = false;
    public String dateFormat = "yyyy-MM-dd";
    public String hourFormat = "HH:00";
    public boolean fromServer;
    public boolean pendingLoad = true;
    public DateTime selectedDate;
    public long timestamp = 0;
    public long userId;
    public boolean visibleToUser = false;

    /**
     * A negative dayDelta moves back; a null selectedDate is first set to now, so the first step
     * lands one day from the current moment. binding must be set.
     */
    public void shiftDate(int dayDelta) {
        if (this.selectedDate == null) {
            this.selectedDate = new DateTime();
        }
        this.selectedDate = this.selectedDate.plusDays(dayDelta);
        ((TextView) this.binding.getRoot().findViewById(R.id.tv_selected_date)).setText(this.selectedDate.toString(this.dateFormat));
        loadData();
    }

    public void initDatePicker() {
        if (this.selectedDate == null) {
            // timestamp is in seconds; 0 means today
            if (this.timestamp == 0) {
                this.selectedDate = new DateTime();
            } else {
                // Seconds are scaled to milliseconds, so a timestamp of 86400 becomes 86400000.
                this.selectedDate = new DateTime(this.timestamp * 1000);
            }
        }
        ((TextView) this.binding.getRoot().findViewById(R.id.tv_selected_date)).setText(this.selectedDate.toString(this.dateFormat));
        View chooesLeftBtn = this.binding.getRoot().findViewById(R.id.icon_calendar_chooes_left);
        chooesLeftBtn.setOnClickListener(new ViewClickHandler(this, 1));
        View chooesRightBtn = this.binding.getRoot().findViewById(R.id.icon_calendar_chooes_right);
        // The right arrow uses case 0 of ActivityClickListener, which calls shiftDate(1).
        chooesRightBtn.setOnClickListener(new ActivityClickListener(this, 0));
    }

    public abstract void loadData();

    /** Opens the host screen's month dialog; the day picked there comes back through onDateSelected. */
    public void showDatePicker() {
        new ActionClickHandler(getActivity(), 0).onClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys leave fromServer false and userId 0, the Bundle defaults.
            this.fromServer = getArguments().getBoolean("server");
            this.userId = getArguments().getLong("userId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags makes the next view load again once it is visible; binding becomes
        // null, so shiftDate and initDatePicker must wait for a new binding.
        this.pendingLoad = true;
        this.dataReady = false;
        this.visibleToUser = false;
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dataReady = true;
        // Handles visibility arriving before the view; clearing pendingLoad stops the visibility
        // hint from loading a second time.
        if (this.visibleToUser && this.pendingLoad) {
            loadData();
            this.pendingLoad = false;
        }
    }

    // Loads data once, as soon as the view exists and the page is visible
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TAGGGG", "setUserVisibleHint" + isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            if (this.dataReady && this.pendingLoad) {
                loadData();
                this.pendingLoad = false;
                return;
            }
            return;
        }
        this.visibleToUser = false;
    }
}
