package com.health.yanhe.mine

import android.app.Activity
import android.content.Intent
import com.health.yanhe.App
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper

/**
 * Runs after the server accepts the nickname: the local profile row and the signed-in user take the
 * new name (the Mine tab follows userLive), then the screen closes with the name as its result.
 */
internal suspend fun saveNickNameOnSuccess(nick: String, activity: NickNameActivity) {
    AppDatabase.userDao().updateTextField(nick)
    UserHelper.currentUser?.let {
        it.nickName = nick
        App.getInstance().userLive.value = it
    }
    // The profile screen's row reads the new name from the result (request 2, "nick_name").
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("nick_name", nick))
    activity.finish()
}
