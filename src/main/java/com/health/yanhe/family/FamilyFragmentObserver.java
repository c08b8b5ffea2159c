/*
 * Receives observed values for one of two fragments, chosen by kind. Kind 0 copies a user's email
 * and mobile into the remind-control view model; any other kind hands an ImageCaptureStep to a
 * coroutine started in the warn-list fragment's lifecycle scope.
 */
package com.health.yanhe.family;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import capture.ImageCaptureStep;

import com.health.yanhe.family.viewmodel.FamilyControlViewModel;
import com.health.yanhe.module.bean.UserBean;

public final class FamilyFragmentObserver implements Observer {
   public final int kind;
   public final Fragment fragment;

   /**
    * The fragment is stored as a plain Fragment and cast in onChanged, so kind 0 needs a
    * FamilyRemindControlFragment and any other kind a FamilyWarnListFragment.
    */
   public FamilyFragmentObserver(Fragment fragment, int i) {
      this.kind = i;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      int i = this.kind;
      Fragment fragment = this.fragment;
      switch (i) {
         case 0:
            FamilyRemindControlFragment familyRemindControlFragment = (FamilyRemindControlFragment) fragment;
            UserBean.User user = (UserBean.User) obj;
            FamilyControlViewModel viewModel = familyRemindControlFragment.getViewModel();
            String email = user.getEmail();
            // A null email or mobile is replaced by the empty string, so the view model always
            // receives a non-null value.
            if (email == null) {
               email = "";
            }
            viewModel.updateEmail(email);
            FamilyControlViewModel viewModel2 = familyRemindControlFragment.getViewModel();
            String mobile = user.getMobile();
            if (mobile == null) {
               mobile = "";
            }
            viewModel2.updatePhone(mobile);
            return;
         default:
            FamilyWarnListFragment familyWarnListFragment = (FamilyWarnListFragment) fragment;
            ImageCaptureStep imageCaptureStep = (ImageCaptureStep) obj;
            // launchWhenCreated suspends the block until the fragment's lifecycle is at least
            // CREATED, so a value arriving earlier is not handled at once.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(familyWarnListFragment).launchWhenCreated(new FamilyWarnListFragment$stateRetry$1$1(familyWarnListFragment, imageCaptureStep, null));
            return;
      }
   }
}
