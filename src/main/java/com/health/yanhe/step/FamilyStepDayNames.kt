package com.health.yanhe.step

import com.haibin.calendarview.Calendar
import org.joda.time.DateTime

// The date calls of FamilyStepDayFrag under the short names it uses.

internal fun DateTime.l(): Long = millis

internal fun DateTime.j(pattern: String): String = toString(pattern)

internal fun DateTime.L(): DateTime = withTimeAtStartOfDay()

internal fun DateTime.v(): DateTime.Property = millisOfDay()

internal fun DateTime.Property.i(): DateTime = withMaximumValue()

internal fun DateTime.z(hours: Int): DateTime = plusHours(hours)

internal fun Calendar.j(): Long = timeInMillis
