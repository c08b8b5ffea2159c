/*
 * Switches the main screen's visible tab fragment when a bottom-navigation item is selected. Each
 * tab's fragment is created lazily and cached in a field of the activity. It is then displayed
 * through the activity's fragmentManager by hiding currentFragment and either adding or showing
 * the chosen fragment. currentFragment is updated afterwards so the next switch hides the right
 * one. The device tab may also show a one-time guide. The mine tab refreshes a message count and
 * posts a RefreshEvent when its fragment already exists. Returning true marks the item as
 * selected, and unknown ids return false.
 */
package com.health.yanhe;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.health.yanhe.device.HomeDeviceFragment;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.MineFrag1;
import com.health.yanhe.home2.HomeHealthFragment2;
import com.health.yanhe.homehealth.HomeHealthUserCase;
import com.health.yanhe.third.ThirdFragment1;

import event.RefreshEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class MainNavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
/**
 * The activity whose fragment fields, fragmentManager and currentFragment are read and written on
 * every selection.
 */
public final MainActivity activity;

public MainNavigationItemListener(MainActivity activity) {this.activity = activity;}

@Override
public final boolean onNavigationItemSelected(MenuItem menuItem) {
int i=MainActivity.DEFAULT_CODE;
MainActivity activity = this.activity;
Objects.requireNonNull(activity, "this$0");
Objects.requireNonNull(menuItem, "item");
switch (menuItem.getItemId()) {
// The same steps repeat for every tab. The outgoing currentFragment is hidden. A fragment not yet
// added is added to main_frag_container with a null tag; one already added is shown. commit ends
// each transaction.
case R.id.item_health:  {
	  // The fragment is created only on first selection. Later selections reuse the same instance,
	  // and because it is hidden rather than removed, its state survives tab switches.
	  if (activity.homeHealthFragment == null){
		  activity.homeHealthFragment = new HomeHealthFragment2();}
	 Fragment fragment = activity.homeHealthFragment;
	 Objects.requireNonNull(fragment);
	 // isAdded picks add for the first display and show for later ones, when the fragment was only
	 // hidden earlier.
	 if (!fragment.isAdded()) {
	 FragmentManager fragmentManager = activity.fragmentManager;
	 Objects.requireNonNull(fragmentManager);
	 FragmentTransaction transaction = fragmentManager.beginTransaction();
	 Fragment fragment2 = activity.currentFragment;
	 // currentFragment is checked as non-null, so the activity must set it before the first
	 // selection. Reselecting the current tab passes the same fragment to both hide and show.
	 Objects.requireNonNull(fragment2);
	 transaction.hide(fragment2);
	 HomeHealthFragment2 fragment3 = activity.homeHealthFragment;
	 Objects.requireNonNull(fragment3);
	 transaction.add(R.id.main_frag_container, fragment3, null);
	 transaction.commit();
	 } else {
	 FragmentManager fragmentManager2 = activity.fragmentManager;
	 Objects.requireNonNull(fragmentManager2);
	 FragmentTransaction transaction = fragmentManager2.beginTransaction();
	 Fragment fragment4 = activity.currentFragment;
	 Objects.requireNonNull(fragment4);
	 transaction.hide(fragment4);
	 HomeHealthFragment2 fragment5 = activity.homeHealthFragment;
	 Objects.requireNonNull(fragment5);
	 transaction.show(fragment5);
	 transaction.commit();}
	 // commit schedules the transaction to run later, but the field is set now. The next selection
	 // reads this field to know which fragment to hide.
	 activity.currentFragment = activity.homeHealthFragment;}
	 break;
case R.id.item_see:  {
if (activity.thirdFragment == null) {
activity.thirdFragment = new ThirdFragment1();}
Fragment fragment6 = activity.thirdFragment;
Objects.requireNonNull(fragment6);
if (!fragment6.isAdded()) {
FragmentManager fragmentManager3 = activity.fragmentManager;
Objects.requireNonNull(fragmentManager3);
FragmentTransaction transaction = fragmentManager3.beginTransaction();
Fragment fragment7 = activity.currentFragment;
Objects.requireNonNull(fragment7);
transaction.hide(fragment7);
ThirdFragment1 fragment8 = activity.thirdFragment;
Objects.requireNonNull(fragment8);
transaction.add(R.id.main_frag_container, fragment8, null);
transaction.commit();
} else {
FragmentManager fragmentManager4 = activity.fragmentManager;
Objects.requireNonNull(fragmentManager4);
FragmentTransaction transaction = fragmentManager4.beginTransaction();
Fragment fragment9 = activity.currentFragment;
Objects.requireNonNull(fragment9);
transaction.hide(fragment9);
ThirdFragment1 fragment10 = activity.thirdFragment;
Objects.requireNonNull(fragment10);
transaction.show(fragment10);
transaction.commit();}
activity.currentFragment = activity.thirdFragment;	}
break;
case R.id.item_device:   {
	 if (activity.homeDeviceFragment == null) {
	 activity.homeDeviceFragment = new HomeDeviceFragment();}
	 Fragment fragment = activity.homeDeviceFragment;
	 Objects.requireNonNull(fragment);
	 if (!fragment.isAdded()) {
	 FragmentManager fragmentManager = activity.fragmentManager;
	 Objects.requireNonNull(fragmentManager);
	 FragmentTransaction transaction = fragmentManager.beginTransaction();
	 Fragment fragment2 = activity.currentFragment;
	 Objects.requireNonNull(fragment2);
	 transaction.hide(fragment2);
	 HomeDeviceFragment fragment3 = activity.homeDeviceFragment;
	 Objects.requireNonNull(fragment3);
	 transaction.add(R.id.main_frag_container, fragment3, null);
	 transaction.commit();
	 } else {
	 FragmentManager fragmentManager2 = activity.fragmentManager;
	 Objects.requireNonNull(fragmentManager2);
	 FragmentTransaction transaction = fragmentManager2.beginTransaction();
	 Fragment fragment4 = activity.currentFragment;
	 Objects.requireNonNull(fragment4);
	 transaction.hide(fragment4);
	 HomeDeviceFragment fragment5 = activity.homeDeviceFragment;
	 Objects.requireNonNull(fragment5);
	 transaction.show(fragment5);
	 transaction.commit();}
	 activity.currentFragment = activity.homeDeviceFragment;
	 // The flag is cleared before the guide is shown. The guide therefore appears once, however
	 // often the device tab is selected, until something sets needMsgGuide again.
	 if (activity.needMsgGuide){
	 activity.needMsgGuide = false;
	 HomeHealthUserCase.INSTANCE.showMsgConfigGuide(activity);	}	}
	 break;
case R.id.item_mine:
	 // checkMsgCount runs on every selection of this tab, before any fragment work.
	 activity.checkMsgCount();
// A new MineFrag1 gets an empty Bundle as its arguments. The RefreshEvent goes to the default
// EventBus only on selections after the first, when the fragment already exists. A freshly created
// fragment gets no event.
if (activity.mineFragment == null) {
Bundle bundle = new Bundle();
MineFrag1 fragment6 = new MineFrag1();
fragment6.setArguments(bundle);
activity.mineFragment = fragment6;	}
else {EventBus.getDefault().post(new RefreshEvent()); }
Fragment fragment6 = activity.mineFragment;
Objects.requireNonNull(fragment6);
if (!fragment6.isAdded()) {
FragmentManager fragmentManager5 = activity.fragmentManager;
Objects.requireNonNull(fragmentManager5);
FragmentTransaction transaction = fragmentManager5.beginTransaction();
Fragment fragment7 = activity.currentFragment;
Objects.requireNonNull(fragment7);
transaction.hide(fragment7);
MineFrag1 fragment11 = activity.mineFragment;
Objects.requireNonNull(fragment11);
transaction.add(R.id.main_frag_container, fragment11, null);
transaction.commit();
} else {
FragmentManager fragmentManager6 = activity.fragmentManager;
Objects.requireNonNull(fragmentManager6);
FragmentTransaction transaction = fragmentManager6.beginTransaction();
Fragment fragment9 = activity.currentFragment;
Objects.requireNonNull(fragment9);
transaction.hide(fragment9);
MineFrag1 fragment12 = activity.mineFragment;
Objects.requireNonNull(fragment12);
transaction.show(fragment12);
transaction.commit();}
activity.currentFragment = activity.mineFragment;
	break;
// Unhandled item ids leave the fragments and currentFragment unchanged.
default:
	return false;
}
return true;}
}
