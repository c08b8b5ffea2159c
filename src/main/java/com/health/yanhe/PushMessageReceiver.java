/*
 * Chooses which screen to open when a JPush notification is tapped. The notification's extras are
 * parsed as JSON into a SocketCmd. Command 10001 opens the family bind route and 10000 the family
 * message route through ARouter with refresh set, but only for a logged-in user. Empty extras,
 * other commands, a logged-out user or JSON that fails to parse start MainActivity instead.
 */
package com.health.yanhe;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.health.yanhe.family.request.SocketCmd;
import com.health.yanhe.user.UserHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import logging.Logger3;

public class PushMessageReceiver extends JPushMessageReceiver {
@Override
public void onNotifyMessageOpened(Context context, NotificationMessage message) {
String notificationExtras = message.notificationExtras;
Gson gson = new Gson();
Logger3.tag("PushMessageReceiver").log(notificationExtras);
if(notificationExtras.isEmpty() ){
Intent intent = new Intent(context, MainActivity.class);
// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver's context
// rather than from an activity.
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
context.startActivity(intent);}
else {
try {SocketCmd cmd = gson.fromJson(notificationExtras, SocketCmd.class);
Logger3.tag("PushMessageReceiver").log("cmd ="+cmd.cmd);
	// The return after each routed command skips both the end log and the final Log.i.
	if(cmd.cmd==10001){
				if(UserHelper.INSTANCE.isLoggedIn()){ARouter.getInstance().build("/family/bind").withBoolean("refresh",true).navigation(context);}
				 else {	Intent intent = new Intent(context, MainActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
context.startActivity(intent);}	return;}
		else if(cmd.cmd==10000){
				if(UserHelper.INSTANCE.isLoggedIn()){ARouter.getInstance().build("/family/message").withBoolean("refresh",true).navigation(context);}
				 else {	Intent intent = new Intent(context, MainActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
context.startActivity(intent);}	return;}
else{
Intent intent = new Intent(context, MainActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
context.startActivity(intent);}
Logger3.tag("PushMessageReceiver").log("end");} 
catch (JsonSyntaxException e){
Logger3.tag("PushMessageReceiver").log("JsonSyntaxException");
Intent intent = new Intent(context, MainActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
context.startActivity(intent);
Logger3.tag("PushMessageReceiver").log("end");}	}
// Reached for empty extras, unknown commands and parse failures, but not after the two handled
// commands return early.
Log.i("notificationMessage",message+"-----"+notificationExtras);
}}
