package com.health.yanhe.views.data;

/** Y value of a blood-oxygen chart item; charts with a click listener hold these. */
public class BloodOxygenData {
}
