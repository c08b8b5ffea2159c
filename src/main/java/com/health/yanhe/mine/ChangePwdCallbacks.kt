package com.health.yanhe.mine

import androidx.databinding.Observable

/*
 * Watchers of SetChangePwdActivity's two password fields. The screen keeps its submit button
 * enabled while typing (it is coloured and made clickable in onCreate); the fields are checked when
 * it is pressed (MineClickListener2), so a change needs no answer here.
 */

/** Watches the confirmation field. */
class ChangePwdReadyCallback : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    }
}

/** Watches the new password field. */
class ChangePwdTextCallback : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    }
}
