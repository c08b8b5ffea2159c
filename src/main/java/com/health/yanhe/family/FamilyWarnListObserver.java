/*
 * Forwards each ImageCaptureStep it observes into a coroutine started with launchWhenCreated on
 * the warn-list fragment's lifecycle scope, so handling waits until the fragment is at least
 * CREATED.
 */
package com.health.yanhe.family;

import androidx.lifecycle.Observer;

import capture.ImageCaptureStep;

public final class FamilyWarnListObserver implements Observer {
   public final FamilyWarnListFragment fragment;

   public FamilyWarnListObserver(FamilyWarnListFragment familyWarnListFragment) {
      this.fragment = familyWarnListFragment;
   }

   @Override
   public final void onChanged(Object obj) {
      FamilyWarnListFragment familyWarnListFragment = this.fragment;
      // A value of any other type throws ClassCastException here.
      ImageCaptureStep imageCaptureStep = (ImageCaptureStep) obj;
      androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(familyWarnListFragment).launchWhenCreated(new FamilyWarnListFragment$onViewCreated$1$1(familyWarnListFragment, imageCaptureStep, null));
   }
}
