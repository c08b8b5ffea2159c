package com.health.yanhe.calendar.view.slidelayout;

public class CalendarViewManager {



    public enum  ScheduleState{
                Month,
                Week,
                Year
    };

    /**
     * Current calendar view; null until assigned, since no default is set.
     */
    public ScheduleState scheduleState;


}
