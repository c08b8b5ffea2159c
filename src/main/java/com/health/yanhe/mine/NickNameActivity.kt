/*
 * Lets the user edit a nickname. The field is prefilled from the "nick_name" intent extra, the
 * save button's enabled state and colour follow whether the field is empty, and saving sends the
 * text to the server, with NickNameObserver handling the response.
 */
package com.health.yanhe.mine

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import app.net.ApiClient
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.UpdateNickName
import databinding.ActivityNickName2Binding
import util2.LifecycleTransformers
import titlebar.TitleBarHelper2
import ui2.onClick

class NickNameActivity : BaseActivity() {
    private lateinit var binding: ActivityNickName2Binding
    /**
     * The binding is lateinit, so calling this before onCreate has inflated it throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): ActivityNickName2Binding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNickName2Binding.inflate(layoutInflater)
        setContentView(getBinding().root)
        val nickName = intent.getStringExtra("nick_name")
        // A null or empty extra leaves the field as the layout defines it. The prefill runs before
        // the watcher is attached, so it does not trigger the enable or colour logic, and the save
        // button keeps its layout state until the first edit.
        if (nickName != null && nickName.length != 0) {
            getBinding().etNick.setText(nickName)
        }
        getBinding().etNick.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only the raw length counts here. For example, "  " has length 2 and enables
                // save, but the click handler then rejects it after trimming.
                if (charSequence.length == 0) {
                    getBinding().tvSave.setEnabled(false)
                    getBinding().tvSave.setBackgroundColor(Color.parseColor("#ff6190FF"))
                } else {
                    getBinding().tvSave.setEnabled(true)
                    getBinding().tvSave.setBackgroundColor(Color.parseColor("#ff386BF5"))
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        getBinding().tvSave.onClick(false, (save@ {
            // Only this emptiness check trims. The text sent at the next step is untrimmed, so "
            // Ann " is saved with its spaces.
            if (getBinding().etNick.getText().toString()
                    .trim().isEmpty()
            ) {
                // A duration of 0 is the value of Toast.LENGTH_SHORT.
                Toast.makeText(this, resources.getString(R.string.nick_is_empty), 0)
                    .show()
                return@save
            }
            val nick = getBinding().etNick.getText().toString()
            // The request is composed with LifecycleTransformers.bindActivity(this, true) before
            // it is subscribed, and NickNameObserver is given the same nick that was sent.
            ApiClient.getApi().updateNickName(UpdateNickName(nick))
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(NickNameObserver(this, nick))
        }), 3)
        getBinding().topbar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).onClick(false, (fun() {
            finish()
        }), 3)
        getBinding().topbar.setTitle(R.string.nick)
        TitleBarHelper2.instance.applyTitleStyle(getBinding().topbar.getTitleView())
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
