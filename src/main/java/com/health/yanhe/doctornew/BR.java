package com.health.yanhe.doctornew;

/** Data-binding variable ids (the data-binding compiler generates this class); the numbers the code uses stay. */
public class BR {
    public static final int _all = 0;
    public static final int item = 31;
    public static final int hint = 28;
    public static final int pwd = 52;
    public static final int space = 65;
}
