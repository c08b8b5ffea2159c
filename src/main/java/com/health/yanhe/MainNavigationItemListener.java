package com.health.yanhe;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import checks.NullCheck;
import app.util2.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.health.yanhe.device.HomeDeviceFragment;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.MineFrag1;
import com.health.yanhe.home2.HomeHealthFragment2;
import com.health.yanhe.homehealth.HomeHealthUserCase;
import com.health.yanhe.third.ThirdFragment1;

import event.RefreshMineEvent;

import java.util.Objects;

import bus.MessageBus;

/**
 * Switches the main container between four tab fragments. Each fragment is created lazily once,
 * kept on the activity, and reused on later selections.
 */
public final class MainNavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
public final MainActivity activity;

public MainNavigationItemListener(MainActivity activity) {this.activity = activity;}

/**
 * Returning true marks the item as selected. Unknown ids return false and change nothing.
 */
@Override
public final boolean onNavigationItemSelected(MenuItem menuItem) {
int i=MainActivity.DEFAULT_CODE;
MainActivity activity = this.activity;
NullCheck.checkParameterNotNull(activity, "this$0");
NullCheck.checkParameterNotNull(menuItem, "item");
switch (menuItem.getItemId()) {
// The same steps repeat for every tab. The outgoing currentFragment goes to h. A fragment not yet
// added is added to main_frag_container with a null tag; one already added goes to l. n ends each
// record.
case R.id.item_health:  {
	  if (activity.homeHealthFragment == null){
		  activity.homeHealthFragment = new HomeHealthFragment2();}
	 Fragment fragment = activity.homeHealthFragment;
	 NullCheck.checkNotNull(fragment);
	 if (!fragment.isAdded()) {
	 FragmentManager fragmentManager = activity.fragmentManager;
	 NullCheck.checkNotNull(fragmentManager);
	 BackStackRecord supportFragmentManager = new BackStackRecord(fragmentManager);
	 Fragment fragment2 = activity.currentFragment;
	 // currentFragment is checked as non-null, so the activity must set it before the first
	 // selection. Reselecting the current tab passes the same fragment to both h and l.
	 NullCheck.checkNotNull(fragment2);
	 supportFragmentManager.h(fragment2);
	 HomeHealthFragment2 fragment3 = activity.homeHealthFragment;
	 NullCheck.checkNotNull(fragment3);
	 supportFragmentManager.doAddOp(R.id.main_frag_container, fragment3, null, 1);
	 supportFragmentManager.n();
	 } else {
	 FragmentManager fragmentManager2 = activity.fragmentManager;
	 NullCheck.checkNotNull(fragmentManager2);
	 BackStackRecord supportFragmentManager2 = new BackStackRecord(fragmentManager2);
	 Fragment fragment4 = activity.currentFragment;
	 NullCheck.checkNotNull(fragment4);
	 supportFragmentManager2.h(fragment4);
	 HomeHealthFragment2 fragment5 = activity.homeHealthFragment;
	 NullCheck.checkNotNull(fragment5);
	 supportFragmentManager2.l(fragment5);
	 supportFragmentManager2.n();}
	 // This is updated only after the record, so the next switch treats this tab's fragment as the
	 // outgoing one.
	 activity.currentFragment = activity.homeHealthFragment;}
	 break;
case R.id.item_see:  {
if (activity.thirdFragment == null) {
Objects.requireNonNull(ThirdFragment1.companion);
activity.thirdFragment = new ThirdFragment1();}
Fragment fragment6 = activity.thirdFragment;
NullCheck.checkNotNull(fragment6);
if (!fragment6.isAdded()) {
FragmentManager fragmentManager3 = activity.fragmentManager;
NullCheck.checkNotNull(fragmentManager3);
BackStackRecord supportFragmentManager3 = new BackStackRecord(fragmentManager3);
Fragment fragment7 = activity.currentFragment;
NullCheck.checkNotNull(fragment7);
supportFragmentManager3.h(fragment7);
ThirdFragment1 fragment8 = activity.thirdFragment;
NullCheck.checkNotNull(fragment8);
supportFragmentManager3.doAddOp(R.id.main_frag_container, fragment8, null, 1);
supportFragmentManager3.n();
} else {
FragmentManager fragmentManager4 = activity.fragmentManager;
NullCheck.checkNotNull(fragmentManager4);
BackStackRecord supportFragmentManager4 = new BackStackRecord(fragmentManager4);
Fragment fragment9 = activity.currentFragment;
NullCheck.checkNotNull(fragment9);
supportFragmentManager4.h(fragment9);
ThirdFragment1 fragment10 = activity.thirdFragment;
NullCheck.checkNotNull(fragment10);
supportFragmentManager4.l(fragment10);
supportFragmentManager4.n();}
activity.currentFragment = activity.thirdFragment;	}
break;
case R.id.item_device:   {
	 if (activity.homeDeviceFragment == null) {
	 Objects.requireNonNull(HomeDeviceFragment.Companion);
	 activity.homeDeviceFragment = new HomeDeviceFragment();}
	 Fragment fragment = activity.homeDeviceFragment;
	 NullCheck.checkNotNull(fragment);
	 if (!fragment.isAdded()) {
	 FragmentManager fragmentManager = activity.fragmentManager;
	 NullCheck.checkNotNull(fragmentManager);
	 BackStackRecord supportFragmentManager = new BackStackRecord(fragmentManager);
	 Fragment fragment2 = activity.currentFragment;
	 NullCheck.checkNotNull(fragment2);
	 supportFragmentManager.h(fragment2);
	 HomeDeviceFragment fragment3 = activity.homeDeviceFragment;
	 NullCheck.checkNotNull(fragment3);
	 supportFragmentManager.doAddOp(R.id.main_frag_container, fragment3, null, 1);
	 supportFragmentManager.n();
	 } else {
	 FragmentManager fragmentManager2 = activity.fragmentManager;
	 NullCheck.checkNotNull(fragmentManager2);
	 BackStackRecord supportFragmentManager2 = new BackStackRecord(fragmentManager2);
	 Fragment fragment4 = activity.currentFragment;
	 NullCheck.checkNotNull(fragment4);
	 supportFragmentManager2.h(fragment4);
	 HomeDeviceFragment fragment5 = activity.homeDeviceFragment;
	 NullCheck.checkNotNull(fragment5);
	 supportFragmentManager2.l(fragment5);
	 supportFragmentManager2.n();}
	 activity.currentFragment = activity.homeDeviceFragment;
	 // The flag is cleared before the guide is shown, so the guide appears only once per time
	 // needMsgGuide is set.
	 if (activity.needMsgGuide){
	 activity.needMsgGuide = false;
	 HomeHealthUserCase.showMsgConfigGuide(activity);	}	}
	 break;
case R.id.item_mine:
	 // The message-count check starts on every selection of this tab, before the fragment is
	 // shown.
	 AppUtils.createLifecycleScope(activity, new MainActivity$checkMsgCount$1(activity, null));
// A new MineFrag1 gets an empty Bundle. An existing one receives a RefreshMineEvent instead, so
// the event is posted only on repeat visits, before that fragment is shown again.
if (activity.mineFragment == null) {
MineFrag1.DisplayNameResolver companion3 = MineFrag1.companion;
Bundle bundle = new Bundle();
MineFrag1 fragment6 = new MineFrag1();
fragment6.setArguments(bundle);
activity.mineFragment = fragment6;	}
else {MessageBus.getDefault().post(new RefreshMineEvent()); }
Fragment fragment6 = activity.mineFragment;
NullCheck.checkNotNull(fragment6);
if (!fragment6.isAdded()) {
FragmentManager fragmentManager5 = activity.fragmentManager;
NullCheck.checkNotNull(fragmentManager5);
BackStackRecord supportFragmentManager5 = new BackStackRecord(fragmentManager5);
Fragment fragment7 = activity.currentFragment;
NullCheck.checkNotNull(fragment7);
supportFragmentManager5.h(fragment7);
MineFrag1 fragment11 = activity.mineFragment;
NullCheck.checkNotNull(fragment11);
supportFragmentManager5.doAddOp(R.id.main_frag_container, fragment11, null, 1);
supportFragmentManager5.n();
} else {
FragmentManager fragmentManager6 = activity.fragmentManager;
NullCheck.checkNotNull(fragmentManager6);
BackStackRecord supportFragmentManager6 = new BackStackRecord(fragmentManager6);
Fragment fragment9 = activity.currentFragment;
NullCheck.checkNotNull(fragment9);
supportFragmentManager6.h(fragment9);
MineFrag1 fragment12 = activity.mineFragment;
NullCheck.checkNotNull(fragment12);
supportFragmentManager6.l(fragment12);
supportFragmentManager6.n();}
activity.currentFragment = activity.mineFragment;
	break;
default:
	return false;
}
return true;}
}
