/*
 * Builds the settings screen: a top bar with a back button, rows that open the account, unit,
 * log-upload, user and privacy pages, and two confirmation dialogs, one for clearing data and one
 * for signing out. The version row and the clear-data confirmation both go to MineActionListener,
 * with different numeric arguments. The sign-out button's visibility follows the stored user,
 * which is read from the Room user flow while the activity is at least created.
 */
package com.health.yanhe.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import action.MineActionListener
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App as AppHolder
import sytatia.NoOpClickListener
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.UserEntity
import com.tencent.mars.xlog.Log
import databinding.MineSettingActivityBinding
import app.dialog.AlertDialogBuilder
import app.net.ApiClient
import app.mine.callbacks.MineSettingObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.distinctUntilChanged
import navigation.AccountNavigator
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import ui2.onClick

class MineSettingActivity :
    BaseActivity<MineSettingActivityBinding>(MineSettingActivityBinding::inflate) {

    private val disposables2 = CompositeDisposable()
    var pendingCount = 0
    var timestamp = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDarkText(this)
        viewBinding.topbar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        viewBinding.topbar.setTitle(R.string.FA0130)
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topbar.getTitleView())
        viewBinding.clAccount.onClick(true, {
            val intent = Intent(this, AccountSettingActivity::class.java)
            startActivity(intent)
        }, 1)
        viewBinding.clUnit.onClick(false, fun() {
            ARouter.getInstance().build("/mine/unit").navigation(this)
        }, 3)
        viewBinding.clUpload.onClick(false, fun() {
            // Log output is flushed synchronously before the upload screen opens, so the newest
            // entries are on disk when they are picked up.
            Log.appenderFlush(true)
            ARouter.getInstance().build("/xlog/upload").navigation(this)
        }, 3)
        // The version row uses MineActionListener with argument 1. The clear-data confirmation
        // below uses the same class with 0, so the number alone tells the two apart.
        viewBinding.clVersion.setOnClickListener(MineActionListener(this, 1))
        // This only asks for confirmation. Cancel goes to NoOpClickListener, and the work is left
        // to MineActionListener on the positive button.
        viewBinding.clClear.onClick(false, (fun() {
            val dialog = AlertDialogBuilder(this)
            dialog.create()
            dialog.reset()
            dialog.setMessage(resources.getString(R.string.clear_data_tip))
            dialog.setNegativeButton(
                resources.getString(R.string.cancel),
                NoOpClickListener.INSTANCE
            )
            dialog.setPositiveButton(
                resources.getString(R.string.sure),
                MineActionListener(this, 0)
            )
            dialog.setNonCancelable()
            dialog.show()
        }), 3)
        viewBinding.clUser.onClick(false, {
            AccountNavigator.openUserPage(this)
        }, 3)
        viewBinding.clPrivate.onClick(false, {
            AccountNavigator.openPrivatePage(this)
        }, 3)
        viewBinding.btnLoginOut.onClick(false, (fun() {
            val dialog = AlertDialogBuilder(this)
            dialog.create()
            dialog.reset()
            dialog.setMessage(resources.getString(R.string.message_login_out))
            dialog.setNegativeButton(resources.getString(R.string.cancel), NoOpClickListener.INSTANCE)
            // Signs out on the server; MineSettingObserver ends the session here on success.
            dialog.setPositiveButton(resources.getString(R.string.sure)) {
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, so MineSettingObserver receives it on the main thread.
                ApiClient.getApi().logout().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(MineSettingObserver(this))
            }
            dialog.setNonCancelable()
            dialog.show()
        }), 3)
        // The label is "V" plus the installed versionName, for example 2.3.1 gives V2.3.1. If the
        // package lookup throws, the stack trace is printed and the label is left blank.
        viewBinding.tvVersion.text = try {
            "V" + AppHolder.context.packageManager.getPackageInfo(AppHolder.context.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // launchWhenCreated suspends the collection whenever the lifecycle is below CREATED, and
        // the coroutine is cancelled with the lifecycle scope.
        lifecycleScope.launchWhenCreated {
            val userData = AppDatabase.userDao().getUserFlow()
            // distinctUntilChanged drops consecutive equal emissions, so repeated identical user
            // rows do not reassign the visibility.
            val distinct = userData.distinctUntilChanged()
            // The logout button is only shown while a user is stored
            distinct.collect { user: UserEntity? ->
                viewBinding.btnLoginOut.visibility = when (user) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
