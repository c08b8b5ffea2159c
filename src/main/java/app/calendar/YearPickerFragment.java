/*
 * Base for fragments that show one calendar year, held as a whole-number offset from baseDate's
 * year, and load it through the subclass's loadData. Each year change recomputes start and end
 * millisecond bounds, sets the header to that year and reloads. The first load waits until both
 * the view exists and the page is visible. Page start and end are reported to MobclickAgent.
 */
package app.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.health.yanhe.doctornew.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

import app.base.FragmentHost;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.App;

public abstract class YearPickerFragment<V extends ViewDataBinding> extends FragmentHost {
    public V binding;
    public DateTime baseDate;
    public boolean dataReady = false;
    public boolean fromServer;
    /**
     * The pattern is read from resources when the fields initialise, so App.context must already
     * be set when a subclass is constructed.
     */
    public String labelPattern = App.context.getString(R.string.top_month);
    public SimpleDateFormat labelFormat = new SimpleDateFormat(this.labelPattern);
    public boolean pendingLoad = true;
    public long userId;
    /**
     * Number of years away from baseDate's year, negative for earlier years; it is not reset when
     * the view is destroyed.
     */
    public int yearOffset;
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public long yearEndMillis;
    public long yearStartMillis;
    public boolean visibleToUser = false;

    /**
     * baseDate and binding must be set, so initYearPicker has to run first; from offset 0, two
     * backward steps give -2 and bounds covering the year two before baseDate's.
     */
    private void shiftYear(int dir) {
        this.yearOffset += dir;
        int targetYear = this.baseDate.getYear() + this.yearOffset;
        // The bounds use the default time zone, running from midnight on 1 January to 23:59:59 on
        // 31 December of the target year.
        this.yearStartMillis = new DateTime(targetYear, 1, 1, 0, 0, 0).getMillis();
        this.yearEndMillis = new DateTime(targetYear, 12, 31, 23, 59, 59).getMillis();
        updateYearLabel();
        loadData();
    }

    /**
     * Formats the start bound, so the label shows the four-digit year of the current range.
     */
    public final void updateYearLabel() {
        ((TextView) this.binding.getRoot().findViewById(R.id.tv_selected_date)).setText(this.yearFormat.format(Long.valueOf(this.yearStartMillis)));
    }

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.fromServer = getArguments().getBoolean("server");
            this.userId = getArguments().getLong("userId");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the load flags reset here; binding keeps its old value.
        this.pendingLoad = true;
        this.dataReady = false;
        this.visibleToUser = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dataReady = true;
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

    public final void initYearPicker() {
        if (this.baseDate == null) {
            this.baseDate = new DateTime();
        }
        // Uses the existing yearOffset, so a rebuilt view shows the year selected before rather
        // than baseDate's year.
        int targetYear = this.baseDate.getYear() + this.yearOffset;
        this.yearStartMillis = new DateTime(targetYear, 1, 1, 0, 0, 0).getMillis();
        this.yearEndMillis = new DateTime(targetYear, 12, 31, 23, 59, 59).getMillis();
        updateYearLabel();
        View prevBtn = this.binding.getRoot().findViewById(R.id.icon_calendar_chooes_left);
        prevBtn.setOnClickListener(new ClickDispatcher2(this, 1));
        View nextBtn = this.binding.getRoot().findViewById(R.id.icon_calendar_chooes_right);
        nextBtn.setOnClickListener(new DelegatingClickListener(this, 1));
    }

    /**
     * Static entry points that move the range one year back or forward through shiftYear.
     */
    public static void previousYear(YearPickerFragment yearPickerFragment) {
        yearPickerFragment.shiftYear(-1);
    }

    public static void nextYear(YearPickerFragment yearPickerFragment) {
        yearPickerFragment.shiftYear(1);
    }
}
