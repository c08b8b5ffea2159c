/*
 * Stores the JPush registration id from a registration broadcast in both a static field and
 * AppGlobals, then logs it. Other actions are ignored, and any exception is caught and dropped.
 */
package com.health.yanhe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import global.AppGlobals;

public class PushActionReceiver extends BroadcastReceiver {
/**
 * Static, so one value is shared across the process. It stays null until a registration broadcast
 * arrives.
 */
public static String registrationId;

@Override
public final void onReceive(Context context, Intent intent) {
try {
BaseBundle extras = intent.getExtras();
if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
AppGlobals.registrationId = PushActionReceiver.registrationId = extras.getString("cn.jpush.android.REGISTRATION_ID");
Log.d("PushActionReceiver", "Registration Id : " + PushActionReceiver.registrationId);}}
catch (Exception unused){}}
}
