/*
 * Holds the int ids that name data-binding variables. DataBinderMapperImpl uses some of them as
 * keys in the maps it passes to ReportTextBinding, and its convertBrIdToString scans every field
 * here by reflection to turn an id back into a name.
 */
package com.health.yanhe.doctornew;

/** Data-binding variable ids (the data-binding compiler generates this class); the numbers the code uses stay. */
public class BR {
    /**
     * All 41 values are distinct, so that reverse lookup finds at most one name for an id. A new
     * constant must take a value not already listed, or the lookup may return either field for it.
     * _all, with value 0, resolves to "_all".
     */
    public static final int _all = 0;
    public static final int item = 31;
    public static final int itemState = 37;
    public static final int bind = 2;
    public static final int bmi = 3;
    public static final int clickListener = 10;
    public static final int content = 14;
    public static final int dsp = 17;
    public static final int enable = 18;
    public static final int hasWatch = 23;
    public static final int selectTime = 59;
    public static final int support = 70;
    public static final int time = 75;
    public static final int tip = 76;
    public static final int title = 77;
    public static final int hint = 28;
    public static final int pwd = 52;
    public static final int space = 65;
    public static final int showLine = 61;
    public static final int selected = 63;
    public static final int list = 45;
    public static final int onDeleteClick = 47;
    public static final int callback = 7;
    public static final int clickCallback = 9;
    public static final int heightPx = 27;
    public static final int text = 73;
    public static final int data = 100;
    public static final int state = 66;
    public static final int check = 8;
    public static final int info = 30;
    public static final int deviceName = 16;
    public static final int mac = 48;
    public static final int scanresult = 56;
    public static final int sn = 64;
    public static final int icon = 29;
    public static final int firstTitle = 410;
    public static final int firstDesc = 411;
    public static final int firstIcon = 412;
    public static final int secondTitle = 413;
    public static final int secondDesc = 414;
    public static final int secondIcon = 415;
}
