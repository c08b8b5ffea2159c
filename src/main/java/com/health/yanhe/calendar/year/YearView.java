/*
 * Draws a whole year as a three-by-four grid of month blocks and turns a tap on a block into a
 * calendar event. The constructor builds the paints and spacing from resources, sets time to now
 * to fix the year it shows, and attaches a CalendarCache shared per Context. onDraw recomputes the
 * grid from the measured size on every pass, then paints month names, separator lines and day
 * numbers through drawMonthDays. onTouchEvent feeds touches to a GestureDetector whose TapListener
 * hit-tests the same grid, writes the month into time and dispatches an event through the cache
 * under its lock.
 */
package com.health.yanhe.calendar.year;

import events.CalendarCache;
import app.helpers.AppUtils;
import app.util.WatchHelpers;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.health.yanhe.doctornew.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class YearView extends View {

    /**
     * Replaced by a fresh instance at the start of each onDraw, then reused for every month in
     * that pass.
     */
    public Calendar calendar;
    /**
     * lineSpacing, dayWidth, rowHeight and columnWidth are written by onDraw and read back by
     * drawMonthDays and TapListener, so hit-testing always follows the last drawn layout.
     */
    public float lineSpacing;
    public float dayWidth;
    public int rowHeight;
    /**
     * Holds the year onDraw lays out; each tap overwrites its month, and the same object is handed
     * to the cache as the event's start, selected and end time.
     */
    public Time time = new Time();
    /**
     * Shared by every month parse in onDraw; the month is written without zero padding, as in
     * 2024-2-1, which the MM pattern still parses.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public float columnWidth;
    public Paint boldPaint, dayPaint, titlePaint, linePaint, monthPaint;
    /**
     * Pixel sizes from dimension resources; paddingTop shifts only the month-name baselines, not
     * the lines, days or tap boxes.
     */
    public int columnGap, paddingHorizontal, paddingTop;
    public int headerTextColor, dayTextColor;
    public Typeface typeface;
    /**
     * Read while fields initialise, right after the View constructor returns; onDraw indexes it 0
     * to 11, so the array must hold at least twelve names.
     */
    public String[] monthNames = getResources().getStringArray(R.array.month_name);
    public GestureDetector gestureDetector;
    /**
     * The same instance is shared by every YearView built with the same Context, through the
     * lookup at the end of the constructor.
     */
    public CalendarCache calendarCache;

    public YearView(Context context) {
        this(context, null);
    }

    public YearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here with null attributes and style 0.
     */
    public YearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = context.getResources();
        int mMonthTextColor = resources.getColor(R.color.month_text_color);
        headerTextColor = resources.getColor(R.color.schedule_menu_text);
        int mTodayTextColor = resources.getColor(R.color.today_text_color);
        dayTextColor = resources.getColor(R.color.day_text_color);

        // Loaded from the app's assets on every construction; the file must exist there or
        // createFromAsset throws.
        typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/calendar_font.ttf");
        monthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        monthPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.DIMEN_39PX));
        monthPaint.setStyle(Paint.Style.STROKE);
        monthPaint.setTypeface(typeface);
        monthPaint.setAntiAlias(true);


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.line_color));
        linePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.DIMEN_1PX));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setFakeBoldText(true);

        boldPaint = WatchHelpers.createNewPaint(linePaint,true);
        boldPaint.setAntiAlias(true);
        boldPaint.setColor(getResources().getColor(R.color.month_text_color));

        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setTypeface(typeface);
        dayPaint.setTextSize(getResources().getDimension(R.dimen.DIMEN_21PX));

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(resources.getColor(R.color.month_text_color));
        titlePaint.setTypeface(typeface);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setAntiAlias(true);

        columnGap = resources.getDimensionPixelSize(R.dimen.DIMEN_101PX);
        paddingHorizontal = resources.getDimensionPixelSize(R.dimen.DIMEN_32PX);
        paddingTop = resources.getDimensionPixelSize(R.dimen.DIMEN_81PX);

        // Sets the year onDraw will use; the code here later changes only the month field.
        time.setToNow();
        gestureDetector = new GestureDetector(context, new TapListener());


        // 每个 Context 共用一个实例，弱引用缓存
        CalendarCache cache;
        // Look up or create the cache under the map's lock, so views built for one Context at the
        // same moment end with one instance; a weak reference that has been cleared yields null,
        // and a new cache then replaces it.
        synchronized (CalendarCache.instances) {
            Reference reference = (WeakReference<CalendarCache>) CalendarCache.instances.get(context);
            if (reference != null) {
                cache = (CalendarCache) reference.get();
            } else {
                cache = null;
            }
            if (cache == null) {
                cache = new CalendarCache(context);
                CalendarCache.instances.put(context, new WeakReference<>(cache));
            }
        }
        calendarCache = cache;
    }

    /**
     * Lays out twelve blocks in three columns and four rows, then draws them in three passes over
     * the same grid.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // The subtraction and division by 3 run in int math, so a remainder is dropped before the
        // float store. Example: width 1080, gap 101, padding 32 gives (1080-202-64)/3 = 814/3 =
        // 271, so dayWidth is about 38.7; height 1600 gives rowHeight 400 and lineSpacing 50.
        columnWidth = (getMeasuredWidth() - columnGap * 2 - paddingHorizontal * 2) / 3;
        rowHeight = getMeasuredHeight() / 4;
        lineSpacing = rowHeight / 8.0f;
        dayWidth = columnWidth / 7;
        float x;
        float y;
        // First pass: month names row by row at index (i-1)*3+j-1, so row 2, column 3 shows index
        // 5, the sixth month; baselines step down by rowHeight from paddingTop.
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 3; j++) {
                x = paddingHorizontal + (columnWidth + columnGap) * (j - 1);
                y = paddingTop + (i - 1) * rowHeight;
                int cm = Calendar.getInstance().get(Calendar.MONTH);
                monthPaint.setColor(headerTextColor);
                canvas.drawText(monthNames[(i - 1) * 3 + j - 1], x, y, monthPaint);
            }
        }


        // Second pass: one line per block, columnWidth long, 1.9 line spacings below the row top.
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 3; j++) {
                float lastX = paddingHorizontal + (columnWidth + columnGap) * (j - 1);
                float lastY = (i - 1) * rowHeight + lineSpacing * 1.9f;
                float stopX = lastX + columnWidth;
                float stopY = lastY;
                canvas.drawLine(lastX, lastY, stopX, stopY, linePaint);
            }
        }

        long t = System.currentTimeMillis();
        calendar = Calendar.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        // Third pass: for each month, parse its 1st in time.year, read that weekday, then move to
        // the month's last day so DATE gives the day count.
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 3; j++) {
                int month = (i - 1) * 3 + j;
                Date smdate;
                try {
                    SimpleDateFormat sdf = dateFormat;
                    stringBuilder.setLength(0);
                    stringBuilder.append("");
                    stringBuilder.append(time.year);
                    stringBuilder.append("-");
                    stringBuilder.append("");
                    stringBuilder.append(month);
                    stringBuilder.append("-1");
                    smdate = sdf.parse(stringBuilder.toString());
                    calendar.setTime(smdate);
                    // Right after parsing, DATE is 1 and DAY_OF_WEEK runs from 1 for Sunday to 7
                    // for Saturday.
                    int daysOfMonth = calendar.get(Calendar.DATE);
                    int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    // Adding 1-daysOfMonth (0 here) keeps the 1st; one month forward and one day
                    // back lands on the last day. Example: 2024-2-1 is a Thursday, so dayWeek is
                    // 5; March 1 minus one day is February 29, so 29 days are drawn.
                    calendar.add(Calendar.DATE, 1 - daysOfMonth);
                    calendar.add(Calendar.MONTH, 1);
                    calendar.add(Calendar.DATE, -1);
                    // Day rows start 2.6 line spacings below the row top, under the separator
                    // line.
                    y = (i - 1) * rowHeight + lineSpacing * 2.6f;
                    drawMonthDays(calendar, dayWeek, j, canvas, y);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            }
        }
    }

    /**
     * Down, up, move and cancel always go to the detector and are reported as consumed, so the
     * view keeps getting the rest of each gesture; other actions count as handled only if the
     * detector or View takes them.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                gestureDetector.onTouchEvent(event);
                return true;
            default:
                return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
        }
    }

    /**
     * Expects counter on the month's last day, so its DATE is the day count, and day as the
     * weekday of the 1st (1 Sunday to 7 Saturday); the weekday picks the column inside block j,
     * with Sunday leftmost.
     */
    public final void drawMonthDays(Calendar counter, int day, int j, Canvas canvas, float y) {

        int daysOfMonth = counter.get(Calendar.DATE);
        int dayWeek = day;
        int d;
        float x;
        for (int i = 1; i <= daysOfMonth; i++) {
            d = dayWeek;

            x = paddingHorizontal + (columnWidth + columnGap) * (j - 1) + dayWidth * (d - 1);
            dayWeek++;
            float textlength = dayPaint.measureText(i + "");
            String str = i + "";

            dayPaint.setColor(dayTextColor);

            canvas.drawText(str, AppUtils.scaleAndOffset(dayWidth, textlength, 2.0f, x + textlength / 2.0f), y, dayPaint);

            // After Saturday the next day wraps to the first column one lineSpacing lower.
            // Example: a month starting on Thursday (5) puts day 3 in column 7 and day 4 in column
            // 1 of the next row.
            if (dayWeek > 7) {
                dayWeek = 1;
                y += lineSpacing;
            }
        }
    }

    /**
     * Maps a single tap to a month block through the layout fields from the last onDraw; before
     * the first draw every size is zero, the boxes are empty and no tap matches.
     */
    public final class TapListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * onTouchEvent ignores the detector's result for a down, so this value does not change
         * what the view reports.
         */
        @Override
        public final boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            int x1 = (int) event.getX();
            int y1 = (int) event.getY();

            for (int i = 1; i <= 4; i++) {
                for (int j = 1; j <= 3; j++) {
                    int month = (i - 1) * 3 + j;
                    // The box spans the block's width and its whole row band, from the row top to
                    // the next row's top, without paddingTop; its right edge equals left plus
                    // columnWidth. RectF.contains excludes the right and bottom edges, so a shared
                    // border belongs to only one block.
                    if (new RectF(paddingHorizontal + (columnWidth + columnGap) * (j - 1), (i - 1) * rowHeight,
                            paddingHorizontal + columnWidth * j + columnGap * (j - 1), i * rowHeight).contains(x1, y1)) {
                        // Time months are zero-based, so a tap on block 1 stores 0.
                        time.month = month - 1;
                        // 为选中的月份构造事件并交给日历控制器处理
                        CalendarCache controller = calendarCache;
                        // The three time fields all point to the time object itself, not to
                        // copies.
                        CalendarCache.EventInfo eventInfo = new CalendarCache.EventInfo();
                        eventInfo.eventType = 32L;
                        eventInfo.startTime = time;
                        eventInfo.selectedTime = time;
                        eventInfo.endTime = time;
                        eventInfo.id = -1L;
                        eventInfo.viewType = 4;
                        eventInfo.query = null;
                        eventInfo.componentName = null;
                        eventInfo.extra = 2L;
                        // If the cache holds a mask for this view that includes bit 32, the tap is
                        // dropped before any cache state changes.
                        Long mask = controller.eventMasks.get(YearView.this);
                        if (mask != null) {
                            long maskValue = mask;
                            if ((eventInfo.eventType & maskValue) != 0L) {
                                break;
                            }
                        }
                        // -1 leaves the types alone, 0 takes the controller's current type, 6
                        // keeps the controller's type, and any other value becomes the
                        // controller's type; the 4 set here is stored.
                        int currentViewType = controller.viewType;
                        int viewType = eventInfo.viewType;
                        if (viewType != -1) {
                            if (viewType == 0) {
                                eventInfo.viewType = currentViewType;
                            } else if (viewType != 6) {
                                controller.viewType = viewType;
                            }
                        }
                        // A missing start time counts as 0 millis and is later replaced by the
                        // controller's time.
                        Time startTime = eventInfo.startTime;
                        long startMillis;
                        if (startTime != null) {
                            startMillis = startTime.toMillis(false);
                        } else {
                            startMillis = 0L;
                        }
                        Time selectedTime = eventInfo.selectedTime;
                        // A non-zero selected time, as for the tap built here, moves the
                        // controller to it; otherwise the controller's time is pulled back to the
                        // start when it lies before the start or after the end, and then becomes
                        // the selected time.
                        if (selectedTime != null && selectedTime.toMillis(false) != 0L) {
                            controller.time.set(eventInfo.selectedTime);
                        } else {
                            if (startMillis != 0L) {
                                long currentMillis = controller.time.toMillis(false);
                                if (currentMillis >= startMillis) {
                                    Time endTime = eventInfo.endTime;
                                    if (endTime != null && currentMillis > endTime.toMillis(false)) {
                                        controller.time.set(eventInfo.startTime);
                                    }
                                } else {
                                    controller.time.set(eventInfo.startTime);
                                }
                            }
                            eventInfo.selectedTime = controller.time;
                        }
                        if (startMillis == 0L) {
                            eventInfo.startTime = controller.time;
                        }
                        boolean handled;
                        // Dispatch and flushPending run under the controller's lock so no other
                        // caller can step in between them.
                        synchronized (controller) {
                            handled = controller.dispatch(eventInfo);
                            controller.flushPending();
                        }
                        // When no handler took the event, type 2 and type 256 get extra handling,
                        // the latter starting the search activity for componentName with the
                        // query; the type 32 event built here passes through both.
                        if (!handled) {
                            Objects.toString(eventInfo.selectedTime);
                            Objects.toString(eventInfo.startTime);
                            Objects.toString(eventInfo.endTime);
                            long eventType = eventInfo.eventType;
                            if (eventType != 64L && eventType != 2048L) {
                                Time endTime = eventInfo.endTime;
                                if (endTime != null) {
                                    endTime.toMillis(false);
                                }
                                long type = eventInfo.eventType;
                                if (type == 2L) {
                                    eventInfo.startTime.toMillis(false);
                                } else if (type != 4L && type != 16L && type == 256L) {
                                    String query = eventInfo.query;
                                    ComponentName componentName = eventInfo.componentName;
                                    SearchableInfo searchableInfo = ((SearchManager) controller.context
                                            .getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(componentName);
                                    Intent intent = new Intent(Intent.ACTION_SEARCH);
                                    intent.putExtra(SearchManager.QUERY, query);
                                    intent.setComponent(searchableInfo.getSearchActivity());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    controller.context.startActivity(intent);
                                }
                            }
                        }
                        // Stops at the matching block; the row bands do not overlap, so no later
                        // row can match.
                        break;
                    }
                }
            }
            // Every single tap is reported as consumed, hit or miss.
            return true;
        }
    }
}
