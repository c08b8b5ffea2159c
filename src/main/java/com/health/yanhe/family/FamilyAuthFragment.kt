/*
 * Shows one follow request and lets the user grant it. onCreate reads back the arguments that
 * newInstance packed into followUserInfo and authType. onViewCreated fills the name and wires the
 * button, and show() derives the button's state from authType. A granted request sets authType to
 * 1, calls show() again and posts a FollowEvent on the default EventBus.
 */
package com.health.yanhe.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.net.ApiClient
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.request.FollowInfoRequest
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import home.FollowEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The page of /family/auth: a member who asked to follow the user (name, or "User" and the id) and the user's
 * answer. authType 1 and 2 show the request answered (the button off, FA0048); any other lets the user agree
 * (FA0101), which grants the member's request (yhe/family/agree) and shows it answered.
 */
class FamilyAuthFragment : Fragment() {
    var authType = 0
    var followUserInfo: FollowUserInfok? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, so it must be created
        // through newInstance. A missing AUTH_TYPE reads as 0, which leaves the button enabled.
        followUserInfo = requireArguments().getParcelable(USER_INFO)
        authType = requireArguments().getInt(AUTH_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.family_auth_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val user = followUserInfo
        // The fallback applies only to an empty name: for user id 42, the name shows the FA0105
        // text followed by 42.
        view.findViewById<TextView>(R.id.tv_name).text =
            user?.otherNameText?.ifEmpty { getString(R.string.FA0105) + user.userId }
        view.findViewById<Button>(R.id.btn_agree).setOnClickListener { agree() }
        show()
    }

    private fun show() {
        // Returns without change once the view is gone, which can happen when the agree response
        // arrives after the view was destroyed.
        val button = view?.findViewById<Button>(R.id.btn_agree) ?: return
        val answered = authType == 1 || authType == 2
        button.isEnabled = !answered
        button.text = getString(if (answered) R.string.FA0048 else R.string.FA0101)
    }

    private fun agree() {
        val user = followUserInfo ?: return
        ApiClient.getApi().agreeFollow(FollowInfoRequest(user.userId.toString(), "1"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(response: BasicResponse) {
                    // An unsuccessful answer leaves authType and the button untouched, so the
                    // button stays enabled.
                    if (!response.isSuccess) return
                    authType = 1
                    show()
                    EventBus.getDefault().post(FollowEvent())
                }
            })
    }

    companion object {
        private const val USER_INFO = "userInfo"
        private const val AUTH_TYPE = "key_auth_type"

        @JvmStatic
        fun newInstance(userInfo: FollowUserInfok, authType: Int) = FamilyAuthFragment().apply {
            arguments = Bundle().apply {
                putParcelable(USER_INFO, userInfo)
                putInt(AUTH_TYPE, authType)
            }
        }
    }
}
